/*
 * A block backed by TileEntityTexturedWall whose looks come from per-face data in its tile.
 * getExtendedState wraps the tile's storage quads for the model, pick-block returns the pick
 * result of the block state stored for the hit face, and recolouring either replaces the whole
 * block or recolours one face. It declares no properties, so only one state exists, stored in
 * Ic2States.texturedWall by onLoad. Its drop overrides give no item, no count and no silk-touch
 * stack, and it adds nothing to creative tabs.
 */
package ic2.core.block.misc;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.render.model.BlockCopyModel;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.util.helpers.BlockStateContainerIC2;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockTexturedWall extends BlockContainer implements ICustomModeledBlock, IBootable, ILocaleBlock {

    public BlockTexturedWall() {
        super(Material.field_151576_e);
        func_149711_c(3.0F);
        func_149752_b(30.0F);
        func_149672_a(SoundType.field_185851_d);
        setHarvestLevel("pickaxe", 0);
    }

    @Override
    public String func_149739_a() {
        return this.getName().getUnlocalized();
    }

    @Override
    public String func_149732_F() {
        return this.getName().getLocalized();
    }
    
    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.texturedWall;
    }

    @Override
    public void onLoad() {
        Ic2States.texturedWall = this.func_176203_a(0);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // With no properties the container holds one state, the same one getValidModelStates
        // returns.
        return new BlockStateContainer(this, new IProperty[0]);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        // Each block gets a new tile, which holds all the per-face data the other methods read.
        return new TileEntityTexturedWall();
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // Returns null here, with func_180643_i returning null and func_149745_a returning 0, so
        // none of these overrides supply an item.
        return null;
    }

    @Override
    protected ItemStack func_180643_i(IBlockState state) {
        return null;
    }

    @Override
    public int func_149745_a(Random random) {
        return 0;
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityTexturedWall) {
            TileEntityTexturedWall textured = (TileEntityTexturedWall) tile;
            try {
                // The hit side's func_176745_a index selects the storage entry, and that entry's
                // model state's block answers the pick. Any exception from the lookup is
                // swallowed, so a missing entry falls through to the foam result.
                IBlockState realState = textured.storage.getEntry(target.field_178784_b.func_176745_a()).getModelState();
                return realState.func_177230_c().getPickBlock(realState, target, world, pos, player);
            } catch (Exception e) {
            }
        }
        // Reached when the tile is missing or of another type, or the lookup failed.
        return Ic2Items.constructionFoam.func_77946_l();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149666_a(Item item, CreativeTabs tabs, List<ItemStack> list) {
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        // Returns the state unchanged; with no properties there is nothing to fill in.
        return state;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityTexturedWall) {
            // Only a TileEntityTexturedWall supplies quads; any other tile, or none, leaves the
            // plain state.
            return new BlockStateContainerIC2.IC2BlockState(state, ((TileEntityTexturedWall) tile).getStorage().getQuads());
        }
        return state;
    }

    @Override
    public boolean recolorBlock(World world, BlockPos pos, EnumFacing side, EnumDyeColor color) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityTexturedWall) {
            TileEntityTexturedWall wall = (TileEntityTexturedWall) tile;
            // A null side recolours the whole block by replacing it with the state at the dye's
            // func_176767_b meta from cfWallBlack's block. For example, dye meta 3 gives that
            // block's meta-3 state.
            if (side == null) {
                world.func_175656_a(pos, Ic2States.cfWallBlack.func_177230_c().func_176203_a(color.func_176767_b()));
                return true;
            } else {
                // A given side maps the dye to WireColor shifted by one: dye meta 0 picks
                // values()[1], so index 0 is never chosen here.
                return wall.changeColor(IEnergyConductorColored.WireColor.values()[color.func_176767_b() + 1], side);
            }
        }
        // With no textured-wall tile, nothing changes and false is returned.
        return false;
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        return Arrays.asList(this.func_176203_a(0));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BaseModel getModelFromState(IBlockState state) {
        // Every state gets the same foam model, built from entry 195 of the bcable texture array.
        return BlockCopyModel.getFoamModel(Ic2Icons.getTextures("bcable")[195]);
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // Returns null for any stack, so no stack maps to a state of this block.
        return null;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149637_q(IBlockState state) {
        return false;
    }
}
