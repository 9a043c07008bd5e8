// Stand-in for Minecraft 1.10.2 with Forge: ISidedInventory.
package net.minecraft.inventory;

public interface ISidedInventory extends IInventory {
}
