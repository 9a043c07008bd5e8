/*
 * Dynamite item with two metadata variants, plain (0) and sticky (1), which onLoad publishes into
 * Ic2Items. Plain dynamite used on a block places the dynamite block against the clicked face.
 * Either variant used in the air spends one item and, on the simulating side, spawns an
 * EntityDynamite whose stickiness follows the metadata.
 */
package ic2.core.item.block;

import ic2.core.IC2;
import ic2.core.entity.explosion.EntityDynamite;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemDynamite extends ItemIC2 implements IBootable {

    public ItemDynamite() {
        this.func_77625_d(16);
        this.func_77627_a(true);
        this.setUnlocalizedName(Ic2ItemLang.dynamiteItem);
    }

    public List<Integer> getValidVariants() {
        return Arrays.asList(0, 1);
    }

    /**
     * The variants map to consecutive texture entries, 22 for plain and 23 for sticky.
     */
    public int getTextureEntry(int meta) {
        return 22 + meta;
    }

    public void onLoad() {
        Ic2Items.dynamite = new ItemStack(this, 1, 0);
        Ic2Items.stickyDynamite = new ItemStack(this, 1, 1);
    }

    @Override
    public EnumActionResult func_180614_a(
            ItemStack stack,
            EntityPlayer playerIn,
            World worldIn,
            BlockPos pos,
            EnumHand hand,
            EnumFacing facing,
            float hitX,
            float hitY,
            float hitZ) {
        // Sticky dynamite is only thrown, never placed
        if (stack.func_77960_j() == 1) {
            return EnumActionResult.PASS;
        }

        // This always targets the neighbour on the clicked face. The block goes down only if that
        // position passes both the world check and the block's own check, with 2 passed as the
        // meta argument when its state is built.
        pos = pos.func_177972_a(facing);

        Block block = Ic2States.dynamite.func_177230_c();

        if (worldIn.func_175623_d(pos) && block.func_176196_c(worldIn, pos)) {
            worldIn.func_175656_a(pos, block.func_180642_a(worldIn, pos, facing, hitX, hitY, hitZ, 2, playerIn));
            // The stack shrinks only when the player's capability flag is clear; a failed check
            // returns PASS without spending anything.
            if (!playerIn.field_71075_bZ.field_75098_d) {
                --stack.field_77994_a;
            }
            return EnumActionResult.SUCCESS;
        }

        return EnumActionResult.PASS;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        if (!playerIn.field_71075_bZ.field_75098_d) {
            --itemStackIn.field_77994_a;
        }

        if (IC2.platform.isSimulating()) {
            EntityDynamite dynamite = new EntityDynamite(worldIn, playerIn);
            dynamite.setSticky(itemStackIn.func_77960_j() == 1);
            // The renderer receives a one-item stack of the same variant.
            dynamite.setRenderer(StackUtil.copyWithSize(itemStackIn, 1));
            worldIn.func_72838_d(dynamite);
        } else {
            // The non-simulating side only plays the throw sound. Pitch is 0.4 divided by a random
            // value from 0.8 up to 1.2, so a draw of 0.5 gives 0.4 / 1.0 = 0.4.
            worldIn.func_184148_a(
                    (EntityPlayer) null,
                    playerIn.field_70165_t,
                    playerIn.field_70163_u,
                    playerIn.field_70161_v,
                    SoundEvents.field_187737_v,
                    SoundCategory.NEUTRAL,
                    0.5F,
                    0.4F /
                            (ItemDynamite.field_77697_d.nextFloat() * 0.4F +
                                    0.8F));
        }

        return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
    }

    public LocaleComp getLangComponent(ItemStack stack) {
        // Metadata other than 0 or 1 falls back to the inherited name.
        switch (stack.func_77960_j()) {
        case 0:
            return Ic2ItemLang.dynamite;
        case 1:
            return Ic2ItemLang.dynamiteSticky;
        }
        return super.getLangComponent(stack);
    }

    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        subItems.add(new ItemStack(this, 1, 0));
        subItems.add(new ItemStack(this, 1, 1));
    }
}
