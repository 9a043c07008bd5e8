// Stand-in for Minecraft 1.10.2 with Forge: ItemBlock.
package net.minecraft.item;

public class ItemBlock extends Item {
}
