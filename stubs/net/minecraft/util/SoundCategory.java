// Stand-in for Minecraft 1.10.2 with Forge: SoundCategory.
package net.minecraft.util;

public enum SoundCategory {
    /**
     * Only three of Minecraft's sound categories exist here.
     */
    BLOCKS, NEUTRAL, PLAYERS;
}
