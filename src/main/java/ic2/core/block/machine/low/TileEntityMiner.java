package ic2.core.block.machine.low;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The miner, as far as other machines ask it: pumps pass nothing to it, and its block updates.
 */
public abstract class TileEntityMiner extends TileEntity {
    /**
     * Tells the neighbours that the block at pos changed from the old state.
     */
    public static void doBlockUpdates(World world, BlockPos pos, IBlockState oldState) {
        // Neighbours are told with the block of the old state, the one that stood there before the
        // change.
        world.func_175685_c(pos, oldState.func_177230_c());
    }
}
