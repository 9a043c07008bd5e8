// Stand-in for Minecraft 1.10.2 with Forge: ItemBow (only checked by type; no vanilla instance is made).
package net.minecraft.item;

public class ItemBow extends Item {
}
