package ic2.api.classic.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * A drill a miner can use.
 */
public interface IMiningDrill {
    /** A plain drill, which mines at the miner's base speed and cost. */
    boolean isBasicDrill(ItemStack drill);

    /**
     * Added on top of the miner's base speed; a basic drill mines at the base speed.
     */
    int getExtraSpeed(ItemStack drill);

    int getExtraEnergyCost(ItemStack drill);

    /** Pays for one block. */
    void useDrill(ItemStack drill);

    /**
     * Whether the drill can mine at all right now; canMineBlock then decides for each block.
     */
    boolean canMine(ItemStack drill);

    boolean canMineBlock(ItemStack drill, IBlockState state, IBlockAccess access, BlockPos pos);
}
