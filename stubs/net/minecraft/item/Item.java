// Stand-in for Minecraft 1.10.2 with Forge: Item.
package net.minecraft.item;

public class Item {
}
