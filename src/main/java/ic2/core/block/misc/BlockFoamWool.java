/*
 * Defines a colored block with sixteen states keyed by BlockColored's dye-color property. Its
 * metadata is the color's func_176767_b value. Item stacks carry that number as their damage
 * value: getStateFromStack, getPickBlock and the creative list all go between damage 0..15 and
 * states. BlockFoam turns into this block when wool is used on it, reading
 * Ic2States.constructionFoamWool, which onLoad sets to the default state.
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
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockColored;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockFoamWool extends Block implements ITexturedBlock, IBootable, ILocaleBlock {

    /**
     * Reuses BlockColored's property, so these states take the same EnumDyeColor values as
     * Minecraft's colored blocks.
     */
    public static PropertyEnum<EnumDyeColor> color = BlockColored.field_176581_a;

    public BlockFoamWool() {
        super(Material.field_151576_e);
        this.func_149711_c(3.0F);
        this.func_149752_b(30.0F);
        this.func_149672_a(SoundType.field_185851_d);
        this.setHarvestLevel("pickaxe", 0);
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
        return Ic2BlockLang.foamWool;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Pairs with func_176201_c. This method goes from metadata to a color through
        // func_176766_a, and that one goes back through func_176767_b.
        return this.func_176223_P().func_177226_a(color, EnumDyeColor.func_176766_a(meta));
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // The stack's damage value picks the color.
        return this.func_176203_a(stack.func_77960_j());
    }

    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(color).func_176767_b();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, color);
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // The texture index is 205 plus the color's func_176767_b value. Value 0 picks 205 and
        // value 15 picks 220.
        return Ic2Icons.getTextures("bcable")[205 + state.func_177229_b(color).func_176767_b()];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("bcable")[205 + state.func_177229_b(color).func_176767_b()];
    }

    @Override
    public List<IBlockState> getValidStates() {
        return this.func_176194_O().func_177619_a();
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // No item is returned for drops, and func_180643_i below is null as well.
        return null;
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // Always returns 0, whatever the color.
        return 0;
    }

    @Override
    protected ItemStack func_180643_i(IBlockState state) {
        return null;
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        // Pick-block builds the stack from the state's metadata, so the copy keeps its color.
        return new ItemStack(this, 1, this.func_176201_c(state));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149666_a(Item itemIn, CreativeTabs tab, List<ItemStack> list) {
        // Lists one stack for each damage value from 0 to 15, covering all sixteen colors.
        for (int i = 0; i < 16; ++i) {
            list.add(new ItemStack(this, 1, i));
        }
    }

    @Override
    public void onLoad() {
        // Both registered entries are for the default state and damage 0.
        Ic2Items.constructionFoamWool = new ItemStack(this);
        Ic2States.constructionFoamWool = this.func_176223_P();
    }

}
