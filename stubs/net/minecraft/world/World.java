// Stand-in for Minecraft 1.10.2 with Forge: World.
package net.minecraft.world;

public abstract class World implements IBlockAccess {
}
