/*
 * Turns the wrench into an electric tool whose damage is paid in energy. It has a 12000 store,
 * tier 1 and a transfer limit of 250. It never supplies energy to other items. Each damage point
 * costs 50 energy. A lossless mode lives in the stack's NBT as the flag "losslessMode" and the
 * counter "LossUses". Right-click with the mode-switch key toggles the flag on the simulating
 * side, and canOverrideLossChance reads both keys. onLossPrevented advances the counter and turns
 * the mode off at 15. From then on the toggle refuses, so the mode is gone for good. The tooltip
 * shows the remaining lossless uses and the key hint.
 */
package ic2.core.item.tool.electric;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IElectricTool;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.item.tool.ItemToolWrench;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElectricToolWrench extends ItemToolWrench implements IDamagelessElectricItem, IElectricTool {

    @Override
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        super.onSortedItemToolTip(stack, player, debugTooltip, tooltip, sortedTooltip);
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // Remaining uses are 15 minus the counter; for example, LossUses 4 shows 11.
        tooltip.add(Ic2InfoLang.losslessWrenchUses.getLocalizedFormatted(15 - nbt.func_74762_e("LossUses")));
        tooltip.add((nbt.func_74767_n("losslessMode") ? Ic2InfoLang.losslessWrenchModeOn : Ic2InfoLang.losslessWrenchModeOff).getLocalized());
        // Relies on the sorted map already holding a list for ToolTipType.Ctrl.
        List<String> list = sortedTooltip.get(ToolTipType.Ctrl);
        list.add(Ic2Lang.onItemRightClick.getLocalized());
        list.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(2), Ic2InfoLang.toggleLosslessMode));
    }

    public ItemElectricToolWrench() {
        super();
        this.func_77656_e(0);
        this.setUnlocalizedName(Ic2ItemLang.wrenchElectric);
        this.setNoRepair();
    }

    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    public double getMaxCharge(ItemStack stack) {
        return 12000.0D;
    }

    public int getTier(ItemStack stack) {
        return 1;
    }

    public double getTransferLimit(ItemStack stack) {
        return 250.0D;
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        return Ic2Icons.getTextures("i1")[35];
    }

    // Lossless mode works for at most 15 uses
    public boolean canOverrideLossChance(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // Both must hold: the flag is on and fewer than 15 losses have been prevented.
        return nbt.func_74767_n("losslessMode") && nbt.func_74762_e("LossUses") < 15;
    }

    public void onLossPrevented(EntityPlayer player, ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // For example, the 15th prevented loss stores 15, switches the mode off and tells the
        // player.
        int uses = nbt.func_74762_e("LossUses") + 1;
        nbt.func_74768_a("LossUses", uses);
        if (uses >= 15) {
            nbt.func_74757_a("losslessMode", false);
            IC2.platform.messagePlayer(player, Ic2InfoLang.losslessWrenchModeOff);
        }

    }

    public boolean canTakeDamage(ItemStack stack, int damage) {
        // Damage converts at 50 energy per point; damage 2 needs 100, so a full 12000 charge
        // covers 240 points.
        return ElectricItem.manager.canUse(stack, damage * 50);
    }

    public void damageItem(ItemStack stack, int damage, EntityPlayer player) {
        ElectricItem.manager.use(stack, damage * 50, player);
    }

    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        // With the mode-switch key held, block use is skipped so the right-click handler can
        // toggle the mode.
        return IC2.keyboard.isModeSwitchKeyDown(player) ? EnumActionResult.PASS : super.onItemUseFirst(stack, player, world, pos, side, hitX, hitY, hitZ, hand);
    }

    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // Toggling happens only on the simulating side; elsewhere the parent's right-click runs.
        if (IC2.platform.isSimulating() && IC2.keyboard.isModeSwitchKeyDown(playerIn)) {
            NBTTagCompound nbtData = StackUtil.getOrCreateNbtData(itemStackIn);
            // Once 15 uses are spent the flag is left as is, but the click still returns SUCCESS.
            if (nbtData.func_74762_e("LossUses") < 15) {
                boolean newValue = !nbtData.func_74767_n("losslessMode");
                nbtData.func_74757_a("losslessMode", newValue);
                IC2.platform.messagePlayer(playerIn, newValue ? Ic2InfoLang.losslessWrenchModeOn : Ic2InfoLang.losslessWrenchModeOff);
            }
            return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
        } else {
            return super.func_77659_a(itemStackIn, worldIn, playerIn, hand);
        }
    }

    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        // Two list entries: one drained and one filled with Integer.MAX_VALUE amounts, which
        // exceed the 12000 store, so they show empty and full.
        ItemStack empty = new ItemStack(this, 1, 0);
        ItemStack full = new ItemStack(this, 1, 0);
        ElectricItem.manager.discharge(empty, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false, false);
        ElectricItem.manager.charge(full, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
        subItems.add(empty);
        subItems.add(full);
    }

    public double getModifier(ItemStack stack) {
        return 1.1D;
    }

    public EnumEnchantmentType getType(ItemStack item) {
        return EnumEnchantmentType.BREAKABLE;
    }

    public boolean isSpecialSupported(ItemStack item, Enchantment ench) {
        // Only Enchantments.field_185308_t is special-supported, with no fallback to a parent
        // rule.
        return ench == Enchantments.field_185308_t;
    }

    public boolean isExcluded(ItemStack item, Enchantment ench) {
        return ench == Enchantments.field_185296_A;
    }

    public double getDurabilityForDisplay(ItemStack stack) {
        // The bar shows the spent fraction of charge; 3000 of 12000 gives 0.75, and
        // showDurabilityBar always returns true.
        return 1.0D - ElectricItem.manager.getCharge(stack) / this.getMaxCharge(stack);
    }

    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }
}
