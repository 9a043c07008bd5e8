package ic2.api.classic.item;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.item.ItemStack;

/**
 * An electric tool's enchantment rules: the enchantments of its type apply, and the special ones besides,
 * unless excluded.
 */
public interface IElectricTool {
    /**
     * Enchantments of this type apply unless isExcluded rejects them; others apply only when
     * isSpecialSupported allows them.
     */
    EnumEnchantmentType getType(ItemStack item);

    boolean isSpecialSupported(ItemStack item, Enchantment ench);

    boolean isExcluded(ItemStack item, Enchantment ench);
}
