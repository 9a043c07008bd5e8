package ic2.core;

import java.util.Arrays;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The six neighbours of a block, by axis and sign.
 */
public enum Direction {
    /**
     * Declared in pairs on each axis, negative then positive. getInverse depends on this order.
     */
    XN(EnumFacing.WEST), XP(EnumFacing.EAST), YN(EnumFacing.DOWN), YP(EnumFacing.UP), ZN(EnumFacing.NORTH), ZP(EnumFacing.SOUTH);

    public static final Direction[] directions = values();
    /**
     * The sides met when turning about the X axis, in turning order. rotate steps one forward for
     * UP and three (one back) for DOWN.
     */
    static final List<EnumFacing> ring = Arrays.asList(EnumFacing.UP, EnumFacing.NORTH, EnumFacing.DOWN, EnumFacing.SOUTH);
    final EnumFacing facing;

    Direction(EnumFacing facing) {
        this.facing = facing;
    }

    public EnumFacing toFacing() {
        return facing;
    }

    public Direction getInverse() {
        // Flipping the lowest ordinal bit swaps each pair. For example, YN (2) becomes YP (3) and
        // ZP (5) becomes ZN (4).
        return directions[ordinal() ^ 1];
    }

    public TileEntity applyTo(World world, BlockPos pos) {
        return world.func_175625_s(pos.func_177972_a(facing));
    }

    public TileEntity applyToTileEntity(TileEntity tile) {
        return applyTo(tile.func_145831_w(), tile.func_174877_v());
    }

    /**
     * Turns a world side into the side of a block facing `facing`, whose front is NORTH when
     * unturned: horizontal facings turn about the vertical axis, UP and DOWN about the X axis.
     */
    public static EnumFacing rotate(EnumFacing facing, EnumFacing side) {
        if (facing.func_176740_k().func_176722_c()) {
            if (side.func_176740_k().func_176720_b()) return side;
            return EnumFacing.func_176731_b(side.func_176736_b() - facing.func_176736_b() + 6);
        }
        if (side.func_176740_k() == EnumFacing.Axis.X) return side;
        // Only Y and Z sides reach here, and all of them are in ring, so indexOf never gives -1.
        // Facing UP, side UP: (0 + 1) % 4 = 1, NORTH. Facing DOWN, side UP: (0 + 3) % 4 = 3,
        // SOUTH.
        return ring.get((ring.indexOf(side) + (facing == EnumFacing.UP ? 1 : 3)) % 4);
    }

    /**
     * The model rotation (x, y in degrees) that turns a NORTH-facing model to the given facing.
     */
    public static Tuple<Integer, Integer> getModelRotation(EnumFacing facing) {
        if (facing.func_176740_k().func_176720_b()) return new Tuple<Integer, Integer>(facing == EnumFacing.UP ? 270 : 90, 0);
        // The % 360 keeps the y angle within 0 to 359 after the half turn is added.
        return new Tuple<Integer, Integer>(0, ((int) facing.func_185119_l() + 180) % 360);
    }
}
