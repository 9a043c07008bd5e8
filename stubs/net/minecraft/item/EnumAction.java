// Stand-in for Minecraft 1.10.2 with Forge: EnumAction, what using an item looks like.
package net.minecraft.item;

public enum EnumAction {
    NONE, EAT, DRINK, BLOCK, BOW;
}
