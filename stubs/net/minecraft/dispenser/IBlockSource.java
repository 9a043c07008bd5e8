// Stand-in for Minecraft 1.10.2 with Forge: IBlockSource (a dispenser's place; its position is the block's centre).
package net.minecraft.dispenser;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockSource extends IPosition {
    BlockPos func_180699_d();

    IBlockState func_189992_e();

    World func_82618_k();
}
