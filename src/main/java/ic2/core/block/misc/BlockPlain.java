/*
 * A stateless full cube that serves its looks through the mod's textured-block interface: each
 * face and the break particles take sprite 0 of the sheet keyed by the block's registry path. The
 * valid-state list and the state for any item stack both come from the single state a block
 * without properties has.
 */
package ic2.core.block.misc;

import ic2.core.platform.textures.Ic2Icons;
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
 * A plain cube of the mod with no state (reinforced stone, the no-use block), drawn on every side with the first sprite
 * of the sheet named after it.
 */
public class BlockPlain extends Block implements ITexturedBlock {
    public BlockPlain(Material material) {
        super(material);
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        // The inherited full-block box, returned for every state.
        return field_185505_j;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // The side is ignored and only the registry path is used, so a block registered as
        // "ic2:foo" would look up sheet "foo".
        return Ic2Icons.getTextures(getRegistryName().func_110623_a())[0];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        // Every face shows the same sprite, so the north face stands for all of them.
        return getTextureFromState(state, EnumFacing.NORTH);
    }

    @Override
    public List<IBlockState> getValidStates() {
        // No properties are declared, so this list holds one state.
        return func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // Stack metadata is ignored; every stack places the default state.
        return func_176223_P();
    }
}
