// Stand-in for Minecraft 1.10.2 with Forge: EnumSkyBlock.
package net.minecraft.world;

public enum EnumSkyBlock {
    SKY, BLOCK;
}
