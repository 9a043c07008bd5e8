/*
 * Defines the rubber tree's leaf block with no properties of its own: every face and its break
 * particles use the first "rubber_leaves" sprite, it renders with a full-cube box, and any item
 * stack maps to its default state.
 */
package ic2.core.block.resources;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IColorEffectedTexture;
import ic2.core.platform.textures.obj.ITexturedBlock;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The leaves of the rubber tree; drawn tinted with the foliage colour (IC2Colors).
 */
public class BlockRubberLeaves extends Block implements ITexturedBlock, IColorEffectedTexture {
    public BlockRubberLeaves() {
        // Leaf material, with a hardness of 0.2.
        super(Material.field_151584_j);
        func_149711_c(0.2F);
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        return Ic2Icons.getTextures("rubber_leaves")[0];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("rubber_leaves")[0];
    }

    @Override
    public List<IBlockState> getValidStates() {
        // With no properties declared, this list holds only the default state, the same state
        // getStateFromStack returns.
        return func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return func_176223_P();
    }
}
