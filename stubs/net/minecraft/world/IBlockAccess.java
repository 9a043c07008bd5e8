// Stand-in for Minecraft 1.10.2 with Forge: IBlockAccess.
package net.minecraft.world;

public interface IBlockAccess {
}
