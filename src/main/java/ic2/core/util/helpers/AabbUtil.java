package ic2.core.util.helpers;

import ic2.core.RotationList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Block searches in a box around a position.
 */
public class AabbUtil {
    public interface IBlockFilter {
        boolean isValidBlock(IBlockState state);

        boolean isValidBlock(World world, BlockPos pos);

        boolean forceChunkLoad();
    }

    /**
     * The positions within radius of pos (each axis) whose state passes the filter, and with checkTile
     * their position too; positions in unloaded chunks are skipped unless the filter forces them.
     */
    public static Collection<BlockPos> getTargets(World world, BlockPos pos, int radius, IBlockFilter filter, boolean checkTile, RotationList sides) {
        List<BlockPos> list = new ArrayList<BlockPos>();
        for (int y = -radius; y <= radius; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos target = pos.func_177982_a(x, y, z);
                    if ((filter.forceChunkLoad() || world.func_175667_e(target)) && filter.isValidBlock(world.func_180495_p(target)) && (!checkTile || filter.isValidBlock(world, target))) {
                        list.add(target);
                    }
                }
            }
        }
        return list;
    }

    /**
     * The box of the given range around a center.
     */
    public static class BoundingBox {
        final BlockPos center;
        final int range;

        public BoundingBox(BlockPos center, int range) {
            this.center = center;
            this.range = range;
        }

        public boolean intersectsWith(BlockPos pos) {
            return Math.abs(pos.func_177958_n() - center.func_177958_n()) <= range && Math.abs(pos.func_177956_o() - center.func_177956_o()) <= range && Math.abs(pos.func_177952_p() - center.func_177952_p()) <= range;
        }
    }
}
