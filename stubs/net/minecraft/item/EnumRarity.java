// Stand-in for Minecraft 1.10.2 with Forge: EnumRarity.
package net.minecraft.item;

public enum EnumRarity {
    COMMON, UNCOMMON, RARE, EPIC;
}
