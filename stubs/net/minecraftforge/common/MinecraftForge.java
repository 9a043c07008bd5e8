// Stand-in for Minecraft 1.10.2 with Forge: MinecraftForge.
package net.minecraftforge.common;

public class MinecraftForge {
}
