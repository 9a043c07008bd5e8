/*
 * Defines a single-state pipe block that is drawn and outlined as a thin centered column, 4/16
 * wide and the full block height. Its func_176193_a placement check returns false, and several
 * shape queries report false. onLoad publishes its stack and state in Ic2Items and Ic2States. The
 * static helpers isMiningPipe and isMiningPipeTip compare a state's block against
 * Ic2States.miningPipe and Ic2States.miningPipeTip, so both fields must be set before the helpers
 * are called.
 */
package ic2.core.block.misc;

import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.obj.IBootable;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockMiningPipe extends Block implements ITexturedBlock, IBootable, ILocaleBlock {

    public BlockMiningPipe() {
        super(Material.field_151573_f);
        this.func_149672_a(SoundType.field_185852_e);
        this.setHarvestLevel("pickaxe", 0);
        this.func_149711_c(6F);
        this.func_149752_b(10F);
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.miningPipe;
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
    public void onLoad() {
        Ic2Items.miningPipe = new ItemStack(this, 1, 0);
        // Stores the state for metadata 0 as the shared pipe state. isMiningPipe later compares
        // blocks against it.
        Ic2States.miningPipe = this.func_176203_a(0);
    }

    @Override
    public boolean func_176193_a(World worldIn, BlockPos pos, EnumFacing side, ItemStack stack) {
        // Returns false for every side and stack.
        return false;
    }

    @Override
    public boolean func_149730_j(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149721_r(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }


    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        // The column runs from 6/16 to 10/16 (0.375 to 0.625) on X and Z and from 0 to 1 on Y.
        // func_185496_a returns the same box.
        return new AxisAlignedBB(6.0D / 16.0D, 0.0D, 6.0D / 16.0D, 10.0D / 16.0D, 1.0D, 10.0D / 16.0D);
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return new AxisAlignedBB(6.0D / 16.0D, 0.0D, 6.0D / 16.0D, 10.0D / 16.0D, 1.0D, 10.0D / 16.0D);
    }

    @Override
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        return Ic2Icons.getTextures("b0")[35];
    }

    @Override
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("b0")[35];
    }

    @Override
    public List<IBlockState> getValidStates() {
        return this.func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // The stack's damage value is ignored and the default state is always returned.
        return func_176223_P();
    }

    public static boolean isMiningPipe(IBlockState state) {
        Block block = state.func_177230_c();
        // True for any state of the pipe block. It is also true for the tip block, but only when
        // that block's metadata is 1.
        return block == Ic2States.miningPipe.func_177230_c() || block == Ic2States.miningPipeTip.func_177230_c() && block.func_176201_c(state) == 1;
    }

    public static boolean isMiningPipeTip(IBlockState state) {
        Block block = state.func_177230_c();
        // A tip state counts only at metadata 1. Any other tip metadata returns false.
        return block == Ic2States.miningPipeTip.func_177230_c() && block.func_176201_c(state) == 1;
    }

}
