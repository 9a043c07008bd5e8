/*
 * Places a cable whose block meta is only the wire type, while insulation, paint and copied face
 * looks live in its TileEntityCable. Drops and painting go through that tile, and drops fall back
 * to the type alone when it is missing. The tile's copied quads ride in the extended state to the
 * custom model, which draws them in place of the type's sprite on any face that has them.
 * Ic2States.copperCable holds nothing until onLoad has run.
 */
package ic2.core.block.wiring;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.block.render.model.BlockCopyModel;
import ic2.core.block.wiring.cables.WireRegistry;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.models.BasicBlockModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.helpers.BlockStateContainerIC2;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The cable block: its meta is the wire type, its tile keeps the rest; it drops its cable item and takes paint. Drawn as
 * its core, a sprite by type, and on each face an obscurator covered, the copied look (as the textured wall).
 */
public class BlockCable extends BlockContainer implements IBootable, ITexturedBlock, ICustomModeledBlock {
    /**
     * Sixteen types fit the four bits kept in the meta, and the same number indexes the "cable"
     * sprites.
     */
    public static final PropertyInteger type = PropertyInteger.func_177719_a("type", 0, 15);
    /** The core of a cable, as drawn. */
    public static final AxisAlignedBB core = new AxisAlignedBB(6.0D / 16.0D, 6.0D / 16.0D, 6.0D / 16.0D, 10.0D / 16.0D, 10.0D / 16.0D, 10.0D / 16.0D);
    public static WireRegistry registry = WireRegistry.instance;

    public BlockCable() {
        super(Material.field_151580_n);
        func_149711_c(0.2F);
    }

    @Override
    public void onLoad() {
        Ic2States.copperCable = func_176223_P();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, type);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(type, meta & 15);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(type);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // The meta handed in is the block's type, so a new tile starts with insulation 0 and a
        // blank colour until these are set.
        return new TileEntityCable(meta);
    }

    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        TileEntity tile = world.func_175625_s(pos);
        // With the tile, gold (type 1) at insulation 2 gives item meta 4, since copper takes metas
        // 0 and 1 and gold takes 2 to 4. Without the tile, the type's meta at insulation 0 is
        // used, and an unknown type falls to meta 0.
        int meta = tile instanceof TileEntityCable ? ((TileEntityCable) tile).getAsItemMeta() : registry.getMetaFromType(func_176201_c(state), 0);
        // Every cable drops as the copper cable's item, and the meta alone tells which wire it is.
        drops.add(new ItemStack(Ic2Items.copperCable.func_77973_b(), 1, meta));
        return drops;
    }

    @Override
    public boolean recolorBlock(World world, BlockPos pos, EnumFacing side, EnumDyeColor color) {
        TileEntity tile = world.func_175625_s(pos);
        // False when there is no cable tile or it already has that colour.
        return tile instanceof TileEntityCable && ((TileEntityCable) tile).changeColor(IEnergyConductorColored.WireColor.fromColor(color), side);
    }

    @Override
    public boolean func_149730_j(IBlockState state) {
        // Reported as not a full block, since the cable fills only its core.
        return false;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return core;
    }

    /** Its copied faces ride in the state, as the textured wall's do, for its model to draw. */
    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        // Without a cable tile the plain state passes through, and the model falls back to the
        // type's sprites.
        return tile instanceof TileEntityCable ? new BlockStateContainerIC2.IC2BlockState(state, ((TileEntityCable) tile).getStorage().getQuads()) : state;
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        return getValidStates();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromState(IBlockState state) {
        return new BasicBlockModel(this, state) {
            @Override
            public List<BakedQuad> func_188616_a(@Nullable IBlockState extended, @Nullable EnumFacing side, long rand) {
                List<BakedQuad> copied = BlockCopyModel.getCopiedQuads(extended, side);
                // A null result means the face has no copied look, so the type's own sprite quads
                // are drawn.
                return copied != null ? copied : super.func_188616_a(extended, side, rand);
            }
        };
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // Meta equals type, so the type number picks the sprite directly.
        return Ic2Icons.getTextures("cable")[func_176201_c(state)];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("cable")[func_176201_c(state)];
    }

    @Override
    public List<IBlockState> getValidStates() {
        return func_176194_O().func_177619_a();
    }

    /** The cable item draws itself. */
    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // A null state here leaves the item's drawing to the item itself.
        return null;
    }
}
