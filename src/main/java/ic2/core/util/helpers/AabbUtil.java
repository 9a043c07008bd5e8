package ic2.core.util.helpers;

import ic2.core.RotationList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Block searches in a box around a position.
 */
public class AabbUtil {
    /**
     * The state check runs first. The world and position check is asked only with checkTile, after
     * the state passes.
     */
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
        // A cube of side 2 * radius + 1 around pos, pos included. Radius 2 checks 125 positions,
        // radius 0 only pos, and a negative radius gives an empty list.
        List<BlockPos> list = new ArrayList<BlockPos>();
        for (int y = -radius; y <= radius; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos target = pos.func_177982_a(x, y, z);
                    // With forceChunkLoad the state is read even where the chunk is not loaded,
                    // which may load it.
                    if ((filter.forceChunkLoad() || world.func_175667_e(target)) && filter.isValidBlock(world.func_180495_p(target)) && (!checkTile || filter.isValidBlock(world, target))) {
                        list.add(target);
                    }
                }
            }
        }
        return list;
    }

    /**
     * A box of whole blocks, from its lowest to its highest corner block (both inside); it iterates its blocks.
     */
    public static class BoundingBox implements Iterable<BlockPos> {
        int minX, minY, minZ, maxX, maxY, maxZ;

        /**
         * The box of the given range around a center.
         */
        public BoundingBox(BlockPos center, int range) {
            // Both corners are inside, so range 1 gives a 3 by 3 by 3 box.
            minX = center.func_177958_n() - range;
            minY = center.func_177956_o() - range;
            minZ = center.func_177952_p() - range;
            maxX = center.func_177958_n() + range;
            maxY = center.func_177956_o() + range;
            maxZ = center.func_177952_p() + range;
        }

        /**
         * The one block.
         */
        public BoundingBox(BlockPos pos) {
            this(pos, 0);
        }

        public boolean intersectsWith(BlockPos pos) {
            return pos.func_177958_n() >= minX && pos.func_177958_n() <= maxX && pos.func_177956_o() >= minY && pos.func_177956_o() <= maxY && pos.func_177952_p() >= minZ && pos.func_177952_p() <= maxZ;
        }

        /**
         * Grows the box by the amount on both sides along the axis.
         */
        public BoundingBox expandAxis(EnumFacing.Axis axis, int amount) {
            // Grows toward the positive side of the axis, then toward its opposite.
            EnumFacing side = axis == EnumFacing.Axis.X ? EnumFacing.EAST : axis == EnumFacing.Axis.Y ? EnumFacing.UP : EnumFacing.SOUTH;
            return grow(side, amount).grow(side.func_176734_d(), amount);
        }

        /**
         * Stretches the box on one side to amount blocks deep, its own row counted: it grows by amount - 1.
         */
        public BoundingBox expand(EnumFacing side, int amount) {
            // Amount 1 leaves the box as is; amount 3 adds two rows.
            return grow(side, amount - 1);
        }

        /**
         * Only the bound in the side's direction moves: a positive offset raises the max, a
         * negative one lowers the min. Changes this box and returns it for chaining.
         */
        BoundingBox grow(EnumFacing side, int amount) {
            minX += Math.min(0, side.func_82601_c() * amount);
            minY += Math.min(0, side.func_96559_d() * amount);
            minZ += Math.min(0, side.func_82599_e() * amount);
            maxX += Math.max(0, side.func_82601_c() * amount);
            maxY += Math.max(0, side.func_96559_d() * amount);
            maxZ += Math.max(0, side.func_82599_e() * amount);
            return this;
        }

        @Override
        public Iterator<BlockPos> iterator() {
            List<BlockPos> list = new ArrayList<BlockPos>();
            // Every position is listed up front, so iteration sees the box as it was when the
            // iterator was made. A box of side n holds n^3 positions.
            for (int x = minX; x <= maxX; x++) for (int y = minY; y <= maxY; y++) for (int z = minZ; z <= maxZ; z++) list.add(new BlockPos(x, y, z));
            return list.iterator();
        }
    }
}
