package ic2.core.util.obj;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

/**
 * A block whose items have a rarity.
 */
public interface IRareBlock {
    /**
     * Takes the stack, so one block's variants can differ in rarity.
     */
    EnumRarity getRarity(ItemStack stack);
}
