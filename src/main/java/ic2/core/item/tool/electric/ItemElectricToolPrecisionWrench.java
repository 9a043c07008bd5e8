/*
 * Acts as an electric wrench that draws energy instead of durability and can prevent item loss
 * only a limited number of times. The NBT counter LossUses counts prevented losses up to 30,
 * unless the boolean Lossless tag lifts the limit. canOverrideLossChance, onLossPrevented and the
 * tooltip all read these two tags. Wear is turned into energy at 100 units per damage point.
 */
package ic2.core.item.tool.electric;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IElectricTool;
import ic2.api.item.ElectricItem;
import ic2.core.item.tool.ItemToolWrench;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElectricToolPrecisionWrench extends ItemToolWrench implements IDamagelessElectricItem, IElectricTool {

    public ItemElectricToolPrecisionWrench() {
        super();
        this.func_77656_e(0);
        this.func_77625_d(1);
        this.setUnlocalizedName(Ic2ItemLang.wrenchPresision);
        this.setNoRepair();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        if (nbt.func_74767_n("Lossless")) {
            tooltip.add(Ic2InfoLang.losslessWrenchInfiniteUses.getLocalized());
            return;
        }
        // Shows the remaining uses, e.g. 12 recorded uses show 18. A missing tag reads as 0 and
        // shows 30.
        tooltip.add(Ic2InfoLang.losslessWrenchUses.getLocalizedFormatted(30 - nbt.func_74762_e("LossUses")));
    }

    @Override
    public boolean canOverrideLossChance(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // Stays true for the first 30 prevented losses, counted from 0, unless Lossless is set.
        return nbt.func_74767_n("Lossless") || nbt.func_74762_e("LossUses") < 30;
    }

    @Override
    public void onLossPrevented(EntityPlayer player, ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        if (nbt.func_74767_n("Lossless")) {
            return;
        }
        // The counter is not clamped here; once it reaches 30, canOverrideLossChance returns
        // false, which ends further increments through that path.
        nbt.func_74768_a("LossUses", nbt.func_74762_e("LossUses") + 1);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTexture(int meta) {
        return Ic2Icons.getTextures("i1")[44];
    }

    @Override
    public EnumEnchantmentType getType(ItemStack item) {
        return EnumEnchantmentType.BREAKABLE;
    }

    @Override
    public boolean isSpecialSupported(ItemStack item, Enchantment ench) {
        if (ench == Enchantments.field_185308_t) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isExcluded(ItemStack item, Enchantment ench) {
        if (ench == Enchantments.field_185296_A) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        // 40,000 stored energy pays for 400 damage points at the rate used in canTakeDamage.
        return 40_000;
    }

    @Override
    public int getTier(ItemStack stack) {
        return 2;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return 350;
    }

    @Override
    public double getModifier(ItemStack stack) {
        return 2.0D;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        ItemStack empty = new ItemStack(this, 1, 0);
        ItemStack full = new ItemStack(this, 1, 0);
        // Integer.MAX_VALUE as both amount and limit makes one stack fully empty and the other
        // fully charged, so the list shows both ends.
        ElectricItem.manager.discharge(empty, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false, false);
        ElectricItem.manager.charge(full, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
        subItems.add(empty);
        subItems.add(full);
    }

    @Override
    public boolean canTakeDamage(ItemStack stack, int damage) {
        // Each damage point costs 100 energy, e.g. damage 3 needs 300 available.
        return ElectricItem.manager.canUse(stack, damage * 100);
    }

    @Override
    public void damageItem(ItemStack stack, int damage, EntityPlayer player) {
        ElectricItem.manager.use(stack, damage * 100, player);
    }

    public double getDurabilityForDisplay(ItemStack stack) {
        // Same formula as the charge bar: 10,000 of 40,000 gives 1 − 0.25 = 0.75.
        return 1.0D - ElectricItem.manager.getCharge(stack) / this.getMaxCharge(stack);
    }

    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }

}
