package ic2.core.platform.textures.obj;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;

/**
 * A textured block whose model is turned toward the facing of its state.
 */
public interface IFacingBlock {
    /**
     * The facing goes with hasRotation for the same state.
     */
    boolean hasRotation(IBlockState state);

    EnumFacing getRotation(IBlockState state);
}
