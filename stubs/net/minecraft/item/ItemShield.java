// Stand-in for Minecraft 1.10.2 with Forge: ItemShield (only checked by type; no vanilla instance is made).
package net.minecraft.item;

public class ItemShield extends Item {
}
