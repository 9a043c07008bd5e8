// Stand-in for Minecraft 1.10.2 with Forge: IBehaviorDispenseItem.
package net.minecraft.dispenser;

import net.minecraft.item.ItemStack;

public interface IBehaviorDispenseItem {
    ItemStack func_82482_a(IBlockSource source, ItemStack stack);
}
