// Stand-in for Minecraft 1.10.2 with Forge: ItemHandlerHelper.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
    /** Same item, damage and NBT; null never stacks. */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        // Forge also requires compatible capabilities; this stub checks only item, damage and NBT.
        return a != null && a.func_77969_a(b) && ItemStack.func_77970_a(a, b);
    }
}
