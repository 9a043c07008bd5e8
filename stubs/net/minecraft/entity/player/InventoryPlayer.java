// Stand-in for Minecraft 1.10.2 with Forge: InventoryPlayer.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;

public class InventoryPlayer implements IInventory {
}
