// Stand-in for Minecraft 1.10.2 with Forge: EnumHand.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND;
}
