// Stand-in for Minecraft 1.10.2 with Forge: ItemPotion (only checked by type; no vanilla instance is made).
package net.minecraft.item;

public class ItemPotion extends Item {
}
