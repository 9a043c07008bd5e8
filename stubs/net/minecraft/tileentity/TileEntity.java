// Stand-in for Minecraft 1.10.2 with Forge: TileEntity.
package net.minecraft.tileentity;

public abstract class TileEntity {
}
