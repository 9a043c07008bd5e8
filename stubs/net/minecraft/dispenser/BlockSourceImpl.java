// Stand-in for Minecraft 1.10.2 with Forge: BlockSourceImpl.
package net.minecraft.dispenser;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Lacks the game's tile entity getter.
 */
public class BlockSourceImpl implements IBlockSource {
    private final World world;
    private final BlockPos pos;

    public BlockSourceImpl(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    public double func_82615_a() { return pos.func_177958_n() + 0.5; }

    public double func_82617_b() { return pos.func_177956_o() + 0.5; }

    public double func_82616_c() { return pos.func_177952_p() + 0.5; }

    public BlockPos func_180699_d() { return pos; }

    public IBlockState func_189992_e() { return world.func_180495_p(pos); }

    public World func_82618_k() { return world; }
}
