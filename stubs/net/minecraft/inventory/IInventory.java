// Stand-in for Minecraft 1.10.2 with Forge: IInventory.
package net.minecraft.inventory;

public interface IInventory {
}
