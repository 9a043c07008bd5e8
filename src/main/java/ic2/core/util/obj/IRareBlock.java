package ic2.core.util.obj;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

/** A block whose item shows a rarity of its own. */
public interface IRareBlock {
    EnumRarity getRarity(ItemStack stack);
}
