package ic2.core.platform.textures.obj;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;

/**
 * A textured block that turns a side's texture or maps only part of it (uvs u0, v0, u1, v1 in 0..16).
 */
public interface IBlockTextureModifier {
    /**
     * Each getter goes with its has-check for the same state and side.
     */
    boolean hasTextureRotation(IBlockState state, EnumFacing side);

    int getTextureRotation(IBlockState state, EnumFacing side);

    boolean hasCustomTextureUV(IBlockState state, EnumFacing side);

    /**
     * Four values, u0, v0, u1, v1, each 0 to 16.
     */
    float[] getCustomTextureUV(IBlockState state, EnumFacing side);
}
