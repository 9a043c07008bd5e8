package ic2.core.util.obj;

import java.util.List;

import net.minecraft.block.state.IBlockState;

/**
 * A block that picks which of its generated states are valid.
 */
public interface IBlockStateLoader {
    /**
     * Receives the block's default state and returns the states it keeps.
     */
    List<IBlockState> getValidStates(IBlockState defaultState);
}
