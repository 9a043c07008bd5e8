/*
 * Crop sticks block that can be placed only on farmland. Each placement gets its own
 * TileEntityCrop. A random tick calls the tile's grow, and a right-click on a ripe crop drops its
 * harvest and counts a stat. Rendering uses the first sprite of the "bc" sheet, and the block has
 * no item form.
 */
package ic2.core.block.crop;

import ic2.api.crops.CropCard;
import ic2.core.IC2;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** The crop sticks block, which stands on farmland and holds a TileEntityCrop; its random ticks grow the crop. */
public class BlockCrop extends Block implements ITileEntityProvider, IBootable, ITexturedBlock {
    /**
     * The light opacity of 0 keeps the sticks from darkening the space. Random ticking is turned
     * on because growth happens only through func_180650_b.
     */
    public BlockCrop() {
        super(Material.field_151585_k);
        func_149713_g(0);
        func_149663_c("blockCrop");
        func_149675_a(true);
    }

    @Override
    public void onLoad() {
        // The default state is stored in Ic2States.cropStick when the block boots, so other code
        // can place crop sticks without looking up this block.
        Ic2States.cropStick = func_176223_P();
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        // Besides the usual placement check, the block below must be farmland itself; any other
        // soil, and any other state, refuses the placement.
        return super.func_176196_c(world, pos) && world.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150458_ak;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // Each block gets a fresh crop tile, starting with no crop.
        return new TileEntityCrop();
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // The instanceof check skips a missing or foreign tile, so a tick on such a block does
        // nothing.
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityCrop) ((TileEntityCrop) tile).grow();
    }

    /** A ripe crop is harvested by hand as the crop harvester does it; the drops fall and the player's crop stat counts. */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, ItemStack heldItem, EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileEntityCrop)) return false;
        TileEntityCrop crop = (TileEntityCrop) tile;
        CropCard card = crop.getCrop();
        // Returning false lets the click fall through to normal handling. That happens with no
        // crop, a card that refuses harvesting (weed always does), or a size below the card's
        // optimal size.
        if (card == null || !card.canBeHarvested(crop) || crop.getCurrentSize() < card.getOptimalHarvestSize(crop)) return false;
        // Only the simulating side spawns drops and issues the stat, so the harvest is not counted
        // twice. The client still returns true, so both sides treat the click as used.
        if (IC2.platform.isSimulating()) {
            // performHarvest also resets the crop to size 1, so the crop must grow again before
            // the next harvest.
            StackUtil.dropAsEntity(world, pos, crop.performHarvest());
            IC2.achievements.issueStat(player, "cropsHarvested");
        }
        return true;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        return Ic2Icons.getTextures("bc")[0];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("bc")[0];
    }

    @Override
    public List<IBlockState> getValidStates() {
        // Every state the block's state container defines, used to register its textures.
        return func_176194_O().func_177619_a();
    }

    /** The block has no item. */
    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return null;
    }
}
