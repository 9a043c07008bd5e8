/*
 * Handles an edible tin can whose damage value picks an optional canning-machine effect.
 * Right-click starts using the item, and when use finishes a player runs onFoodEaten, which gives
 * the fixed food and heal amounts, returns an empty can and then applies the effect for any
 * nonzero damage value. The tooltip and the creative list read the same effect registry from
 * ClassicRecipes.canningMachine, so the damage values here must match that registry's keys.
 */
package ic2.core.item.misc;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IFoodCanEffect;
import ic2.core.IC2;
import ic2.core.inventory.filters.IFilter;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemTinCan extends ItemIC2 implements IBootable {

    /**
     * A shared filter that accepts any non-null stack whose item is an ItemTinCan, whatever its
     * damage value.
     */
    public static IFilter foodCanFilter = new FoodCanFilter();

    public ItemTinCan() {
        super();
        this.setUnlocalizedName(Ic2ItemLang.tinCan);
        this.func_77627_a(true);
    }

    @Override
    public void onLoad() {
        Ic2Items.filledTinCan = new ItemStack(this, 1, 0);
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 79;
    }

    @Override
    public String getSheet(int meta) {
        return "i0";
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        // The effect ID is the stack's damage value; only an effect that reports itself bad for
        // this stack adds the warning line.
        if (stack == null) {
            return;
        }

        IFoodCanEffect effect = ClassicRecipes.canningMachine.getEffectFromID(stack.func_77952_i());
        if (effect != null && effect.isBadEffect(stack)) {
            tooltip.add(Ic2InfoLang.badFoodCan.getLocalized());
        }
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // Use only starts when func_71043_e(true) returns true; otherwise the result is FAIL and
        // nothing happens.
        if (playerIn.func_71043_e(true)) {
            playerIn.func_184598_c(hand);
            return new ActionResult(EnumActionResult.SUCCESS, itemStackIn);
        } else {
            return new ActionResult(EnumActionResult.FAIL, itemStackIn);
        }
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
        // Only players get onFoodEaten, but the stack is decremented for any entity that finishes
        // using the can.
        if (entityLiving instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityLiving;
            this.onFoodEaten(stack, worldIn, player);
        }

        stack.field_77994_a--;
        return stack;
    }

    public void onFoodEaten(ItemStack stack, World world, EntityPlayer player) {
        IC2.achievements.issueStat(player, "foodcanEaten");

        player.func_70691_i(2.0F);

        // The empty can goes into the inventory if possible, and is otherwise handed to
        // func_71019_a; the else branch runs func_75142_b only after a successful insert.
        ItemStack can = Ic2Items.tinCan.func_77946_l();
        if (!player.field_71071_by.func_70441_a(can)) {
            player.func_71019_a(can, false);
        } else {
            player.field_71070_bA.func_75142_b();
        }

        player.func_71024_bL().func_75122_a(2, 0.95F);
        // The pitch is nextFloat() * 0.1 + 0.9, so it falls between 0.9 and just under 1.0.
        world.func_184148_a((EntityPlayer) null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187739_dZ, SoundCategory.PLAYERS, 0.5F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);
        player.func_71029_a(StatList.func_188057_b(this));

        int meta = stack.func_77952_i();
        // Damage value 0 is the plain can with no effect; any other value is looked up as an
        // effect ID, and an unknown ID does nothing.
        if (meta == 0) {
            return;
        }

        IFoodCanEffect effect = ClassicRecipes.canningMachine.getEffectFromID(meta);
        if (effect != null) {
            // The effect gets the result of func_77946_l on the stack rather than the stack
            // itself, which has already been decremented by the caller.
            effect.onEaten(stack.func_77946_l(), world, player);
        }
    }

    @Override
    public int getMetadata(ItemStack stack) {
        return 0;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 20;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.EAT;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        subItems.add(new ItemStack(this, 1, 0));

        // One extra entry for each registered effect ID; if the effect map has a key 0, the plain
        // can shows up twice.
        for (Integer meta : ClassicRecipes.canningMachine.getEffectMap().keySet()) {
            subItems.add(new ItemStack(itemIn, 1, meta));
        }
    }

    public static class FoodCanFilter implements IFilter {

        @Override
        public boolean matches(ItemStack stack) {
            return stack != null && stack.func_77973_b() instanceof ItemTinCan;
        }
    }
}
