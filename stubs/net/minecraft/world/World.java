// Stand-in for Minecraft 1.10.2 with Forge: World.
package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public abstract class World implements IBlockAccess {
    public TileEntity func_175625_s(BlockPos pos) { return null; }
}
