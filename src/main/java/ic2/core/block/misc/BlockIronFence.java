/*
 * Defines the iron fence block with a 0 to 15 metadata property, hardness 1.5 and a narrow
 * full-height render box. Every state uses the same single sprite. A state built from an item
 * stack is always the default state.
 */
package ic2.core.block.misc;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The iron fence: its meta (0 to 15) is how far the magnetizer has magnetized it. Drawn as a post.
 */
public class BlockIronFence extends Block implements ITexturedBlock {
    public static final PropertyInteger METADATA = PropertyInteger.func_177719_a("metadata", 0, 15);

    public BlockIronFence() {
        super(Material.field_151573_f);
        this.func_149711_c(1.5F);
        this.func_149672_a(SoundType.field_185852_e);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, METADATA);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Masking with 15 keeps only the low four bits, so meta 18 becomes 2 and every value fits
        // the property's range.
        return func_176223_P().func_177226_a(METADATA, meta & 15);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(METADATA);
    }

    @Override
    public boolean func_149730_j(IBlockState state) {
        return false;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        // A post 4/16 wide, centered on x and z (6/16 to 10/16), that runs the full height of the
        // block.
        return new AxisAlignedBB(6.0D / 16.0D, 0.0D, 6.0D / 16.0D, 10.0D / 16.0D, 1.0D, 10.0D / 16.0D);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // Every metadata value uses sprite 0, so the metadata never changes how the fence looks.
        return Ic2Icons.getTextures("iron_fence")[0];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("iron_fence")[0];
    }

    @Override
    public List<IBlockState> getValidStates() {
        // Returns all 16 metadata states.
        return func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // The stack is never read: any stack yields the default state, metadata 0.
        return func_176223_P();
    }
}
