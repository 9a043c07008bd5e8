/*
 * Defines a foam block with three variants held in the integer property type (0, 1 and 2), which
 * onLoad publishes as Ic2States entries. Variants 0 and 2 harden on their own. Each scheduled tick
 * on the simulating side may swap the block for Ic2States.cfWallSilver (variant 0) or
 * Ic2States.reinforcedStone (variant 2) and announce the change; otherwise the tick schedules the
 * next one. A held sand-tagged stack hardens either variant at once, and variant 0 also turns into
 * the foam wool block when wool is used on it. Variant 1 never hardens or reacts to items, and it
 * is the only variant for which func_149662_c returns true.
 */
package ic2.core.block.misc;

import ic2.core.IC2;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockFoam extends Block implements IBootable, ITexturedBlock, ILocaleBlock {

    /**
     * Variant index, stored directly as metadata. The state container shows it under the name
     * "cable". Variant 0 hardens into cfWallSilver, 2 into reinforcedStone, and 1 stays as it is.
     */
    public static PropertyInteger type = PropertyInteger.func_177719_a("cable", 0, 2);

    public BlockFoam() {
        super(Material.field_151580_n);
        this.func_149675_a(true);
        this.func_149711_c(0.01F);
        this.func_149752_b(10.0F);
        this.func_149713_g(0);
        this.func_149672_a(SoundType.field_185854_g);
        // The default state is variant 0, which matches the metadata-0 item stack registered in
        // onLoad.
        this.func_180632_j(this.func_176223_P().func_177226_a(type, 0));
    }

    @Override
    public void onLoad() {
        // The tick and interaction code reads Ic2States fields, including constructionFoamWool,
        // which BlockFoamWool.onLoad sets. Those fields must be filled before any foam ticks or is
        // clicked.
        Ic2Items.constructionFoam = new ItemStack(this, 1, 0);
        Ic2States.constructionFoam = this.func_176203_a(0);
        Ic2States.constructionFoamCable = this.func_176203_a(1);
        Ic2States.constructionFoamReinforced = this.func_176203_a(2);
    }

    @Override
    public String func_149739_a() {
        return getName().getUnlocalized();
    }

    @Override
    public String func_149732_F() {
        return getName().getLocalized();
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.foamBlock;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, type);
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        // True only for variant 1. Variants 0 and 2 report false.
        return state.func_177229_b(type) == 1;
    }

    @Override
    public boolean isNormalCube(IBlockState state, IBlockAccess world, BlockPos pos) {
        return true;
    }

    @Override
    @Nullable
    @Deprecated
    public AxisAlignedBB func_180646_a(IBlockState blockState, World worldIn, BlockPos pos) {
        return field_185506_k;
    }

    @Override
    public boolean isSideSolid(IBlockState base_state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    @Override
    public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
        // Only the simulating side changes blocks. Elsewhere the tick returns without
        // rescheduling.
        if (!IC2.platform.isSimulating()) {
            return;
        }
        int meta = state.func_177229_b(type);

        // Variant 1 returns without scheduling another tick, so its tick chain stops here.
        if (meta == 1) {
            return;
        }

        // The chance scales with func_175699_k at pos. A value of 15 gives 90, which beats
        // nextInt(1000) (0..999) on 90 of 1000 draws. A value of 0 gives 0, which never beats a
        // draw, so the block waits for the next tick.
        if (worldIn.func_175699_k(pos) * 6 > worldIn.field_73012_v.nextInt(1000)) {
            worldIn.func_175656_a(pos, meta == 0 ? Ic2States.cfWallSilver : Ic2States.reinforcedStone);
            IC2.network.get().announceBlockUpdate(worldIn, pos);
            return;
        }

        // If it did not harden, queue another tick after func_149738_a's 500. This keeps retrying
        // until it hardens.
        worldIn.func_175684_a(pos, this, this.func_149738_a(worldIn));
    }

    public int func_149738_a(World worldIn) {
        return 500;
    }

    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, ItemStack heldItem, EnumFacing side,
                                 float hitX, float hitY, float hitZ) {
        // Returns true only when a held item was used up to convert the block. Every other path
        // returns false.
        int meta = state.func_177229_b(type);

        if (meta == 1) {
            return false;
        }

        ItemStack stack = playerIn.func_184586_b(hand);
        if (stack != null) {
            // Sand hardens the block into the same state a tick would. Unless the player's
            // field_75098_d flag is set, one item is taken, and a stack left at zero or below is
            // cleared from the hand.
            if (StackUtil.hasOreTag("sand", stack)) {
                worldIn.func_175656_a(pos, meta == 0 ? Ic2States.cfWallSilver : Ic2States.reinforcedStone);
                IC2.network.get().announceBlockUpdate(worldIn, pos);
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    stack.field_77994_a--;
                    if (stack.field_77994_a <= 0) {
                        playerIn.func_184611_a(hand, null);
                    }
                }
                return true;
            } else if (meta == 0 && Block.func_149634_a(stack.func_77973_b()) == Blocks.field_150325_L) {
                worldIn.func_175656_a(pos, Ic2States.constructionFoamWool.func_177230_c().func_176203_a(7));
                IC2.network.get().announceBlockUpdate(worldIn, pos);
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    stack.field_77994_a--;
                    if (stack.field_77994_a <= 0) {
                        playerIn.func_184611_a(hand, null);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Placement may also replace Blocks.field_150350_a, Blocks.field_150480_ab, anything air, or
     * any state whose material passes func_76224_d. Otherwise the parent check decides.
     */
    public boolean func_176196_c(World worldIn, BlockPos pos) {
        IBlockState state = worldIn.func_180495_p(pos);
        Block block = state.func_177230_c();
        return block == Blocks.field_150350_a || block == Blocks.field_150480_ab || block.isAir(state, worldIn, pos) ||
               state.func_185904_a().func_76224_d() || super.func_176196_c(worldIn, pos);
    }

    /**
     * No item is returned here. Together with the null from func_180643_i and canSilkHarvest
     * returning false, no path hands back a foam item.
     */
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return null;
    }

    @Override
    public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        return false;
    }

    @Override
    protected ItemStack func_180643_i(IBlockState state) {
        return null;
    }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // Variant 1 has its own texture entry, and variants 0 and 2 share one.
        if (state.func_177229_b(type) == 1) {
            return Ic2Icons.getTextures("bcable")[276];
        }

        return Ic2Icons.getTextures("b0")[37];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        // Particles use the same texture choice as the faces.
        if (state.func_177229_b(type) == 1) {
            return Ic2Icons.getTextures("bcable")[276];
        }

        return Ic2Icons.getTextures("b0")[37];
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // Ignores the stack's damage value and always yields variant 0.
        return this.func_176223_P();
    }

    @Override
    public List<IBlockState> getValidStates() {
        return this.func_176194_O().func_177619_a();
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Metadata equals the type value. func_176203_a maps it back.
        return state.func_177229_b(type);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Metadata above 2 falls back to the default, so for example 5 yields variant 0.
        if (meta > 2) {
            return this.func_176223_P();
        }

        return this.func_176223_P().func_177226_a(type, meta);
    }

}
