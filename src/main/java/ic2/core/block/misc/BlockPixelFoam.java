/*
 * Defines a block with sixteen variants held in the integer property metadata (0..15). Each
 * variant uses texture index 240 plus its number, and func_180651_a returns that same number.
 * Main-hand use runs variant-specific effects. Variant 0 adds to the player's three fields scaled
 * by the clicked face. Variant 9 takes one matching held item and calls func_70691_i. Variant 13
 * gives the player a new item stack. Variant 15 may move the player to a spot behind the block.
 * isMetaValid keeps 3, 6 and 14 out of the creative list, and getSeconaryColor maps each variant
 * to a dye color or null.
 */
package ic2.core.block.misc;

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

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockPixelFoam extends Block implements ITexturedBlock, IBootable, ILocaleBlock {

    /**
     * The property value is the metadata itself. func_176201_c and func_176203_a pass it through
     * unchanged.
     */
    public static PropertyInteger metadata = PropertyInteger.func_177719_a("metadata", 0, 15);

    public BlockPixelFoam() {
        super(Material.field_151576_e);
        this.func_149711_c(3.0F);
        this.func_149752_b(30.0F);
        this.func_149672_a(SoundType.field_185851_d);
        this.setHarvestLevel("pickaxe", 0);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, metadata);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(metadata);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(metadata, meta);
    }

    @Override
    public String func_149732_F() {
        return getName().getLocalized();
    }

    @Override
    public String func_149739_a() {
        return getName().getUnlocalized();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // Returns the variant, unlike BlockFoamWool, which returns 0 here.
        return func_176201_c(state);
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.foamPixel;
    }

    @Override
    public void onLoad() {
        // Both registered entries are for the default state and damage 0.
        Ic2States.pixelFoam = func_176223_P();
        Ic2Items.pixelFoam = new ItemStack(this);
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // The index runs from 240 for variant 0 to 255 for variant 15.
        return Ic2Icons.getTextures("b0")[240 + func_176201_c(state)];
    }

    @Override
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("b0")[240 + func_176201_c(state)];
    }

    @Override
    public List<IBlockState> getValidStates() {
        return func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // The stack's damage value selects the variant directly.
        return this.func_176203_a(stack.func_77960_j());
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149666_a(Item itemIn, CreativeTabs tab, List<ItemStack> list) {
        for (int i = 0; i < 16; ++i) {
            // Skips 3, 6 and 14, so the list holds 13 stacks.
            if (isMetaValid(i)) {
                list.add(new ItemStack(this, 1, i));
            }
        }
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, ItemStack heldItem, EnumFacing side,
                                 float hitX, float hitY, float hitZ) {
        // Only main-hand calls go on, and the item checks below read the main hand explicitly.
        if (hand == EnumHand.OFF_HAND) {
            return false;
        }

        int meta = func_176201_c(state);
        if (meta == 0) {
            // Each face component is scaled before being added. For example, a face whose
            // func_82601_c is 1 and whose other two components are 0 adds 2.5 to field_70159_w and
            // nothing to the other two fields.
            playerIn.field_70159_w += side.func_82601_c() * 2.5D;
            playerIn.field_70181_x += side.func_96559_d() * 1;
            playerIn.field_70179_y += side.func_82599_e() * 2.5D;
            return true;
        } else if (meta == 9) {
            // Needs the main-hand stack to match a one-item stack of Blocks.field_150328_O through
            // StackUtil.isStackEqual. Otherwise it falls through to false.
            if (StackUtil.isStackEqual(playerIn.func_184586_b(EnumHand.MAIN_HAND), new ItemStack(Blocks.field_150328_O))) {
                // Passes func_110138_aP minus func_110143_aJ. For example, 20 and 14 give 6.
                playerIn.func_70691_i(playerIn.func_110138_aP() - playerIn.func_110143_aJ());
                ItemStack stack = playerIn.func_184586_b(EnumHand.MAIN_HAND);
                // One item is taken with no field_75098_d check, unlike BlockFoam. A stack at zero
                // or below is cleared from the main hand.
                stack.field_77994_a--;
                if (stack.field_77994_a <= 0) {
                    playerIn.func_184611_a(EnumHand.MAIN_HAND, null);
                }

                return true;
            }
        } else if (meta == 13) {
            if (StackUtil.isStackEqual(playerIn.func_184586_b(EnumHand.MAIN_HAND), new ItemStack(Blocks.field_150471_bO))) {
                // Nothing is consumed, so every matching use gives another new stack.
                playerIn.field_71071_by.func_70441_a(new ItemStack(Items.field_151106_aX));

                return true;
            }
        } else if (meta == 15) {
            // The target is the neighbor reached by stepping toward func_176734_d of the clicked
            // face.
            BlockPos target = pos.func_177972_a(side.func_176734_d());
            if (worldIn.func_175623_d(target)) {
                // If the spot below the target also passes func_175623_d, the player is placed at
                // the target's X/Z center, one level lower. Otherwise, if the spot above passes,
                // the player is placed at the target's own level.
                if (worldIn.func_175623_d(target.func_177977_b())) {
                    playerIn.func_70634_a(target.func_177958_n() + 0.5D, target.func_177956_o() - 1, target.func_177952_p() + 0.5D);
                } else if (worldIn.func_175623_d(target.func_177984_a())) {
                    playerIn.func_70634_a(target.func_177958_n() + 0.5D, target.func_177956_o(), target.func_177952_p() + 0.5D);
                }

                // Returns true even when neither check passed and the player did not move.
                return true;
            }
        }

        // Other variants, and failed item checks, end here with false.
        return false;
    }

    public static boolean isMetaValid(int meta) {
        // Rejects 3, 6 and 14. getSeconaryColor also returns null for these three.
        return meta != 3 && meta != 6 && meta != 14;
    }

    public static EnumDyeColor getSeconaryColor(int meta) {
        // Returns null for 3, 6 and 14 and for any value outside 0..15. Variants 0 and 13 share a
        // color, as do 1, 2 and 4, and also 8 and 9.
        switch (meta) {
            case 13:
            case 0:
                return EnumDyeColor.BROWN;
            case 1:
            case 2:
            case 4:
                return EnumDyeColor.YELLOW;
            case 3:
                return null;
            case 5:
                return EnumDyeColor.BLUE;
            case 6:
                return null;
            case 7:
                return EnumDyeColor.PURPLE;
            case 8:
            case 9:
                return EnumDyeColor.RED;
            case 10:
                return EnumDyeColor.PINK;
            case 11:
                return EnumDyeColor.BLACK;
            case 12:
                return EnumDyeColor.GREEN;
            case 14:
                return null;
            case 15:
                return EnumDyeColor.GRAY;
            default:
                return null;
        }
    }

}
