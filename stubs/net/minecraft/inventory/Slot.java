// Stand-in for Minecraft 1.10.2 with Forge: Slot.
package net.minecraft.inventory;

public class Slot {
}
