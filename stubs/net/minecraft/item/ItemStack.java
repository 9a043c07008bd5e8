// Stand-in for Minecraft 1.10.2 with Forge: ItemStack.
package net.minecraft.item;

public final class ItemStack {
}
