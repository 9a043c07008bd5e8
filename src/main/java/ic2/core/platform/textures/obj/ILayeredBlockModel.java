package ic2.core.platform.textures.obj;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;

/**
 * A block drawn by a LayeredBlockModel: per state a number of layers, each with its own box and
 * sprites.
 */
public interface ILayeredBlockModel {
    /**
     * The other calls number layers from 0 to getLayers - 1.
     */
    int getLayers(IBlockState state);

    TextureAtlasSprite getParticleTexture(IBlockState state);

    /**
     * One box per layer; layers may differ in size.
     */
    AxisAlignedBB getRenderBox(IBlockState state, int layer);

    TextureAtlasSprite getLayerTexture(IBlockState state, EnumFacing side, int layer);
}
