package ic2.core.platform.textures.obj;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A block drawn by a BasicBlockModel: one baked model per valid state, from the box and the sprite
 * of each side.
 */
public interface ITexturedBlock {
    AxisAlignedBB getRenderBoundingBox(IBlockState state);

    @SideOnly(Side.CLIENT)
    TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side);

    @SideOnly(Side.CLIENT)
    TextureAtlasSprite getParticleTexture(IBlockState state);

    /**
     * Each listed state gets a model stored for the state and under "state" + its meta. States
     * sharing a meta share the item's location.
     */
    List<IBlockState> getValidStates();

    /** The state the item model of this stack shows; null when no item shows one. */
    IBlockState getStateFromStack(ItemStack stack);
}
