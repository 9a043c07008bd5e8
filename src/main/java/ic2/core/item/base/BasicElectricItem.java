/*
 * Gives a non-tool electric item the values the charge manager reads: capacity, tier and transfer
 * limit come from the public fields whatever the stack, and the creative list and enchanting check
 * reuse ItemElectricTool's static helpers.
 */
package ic2.core.item.base;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IElectricTool;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** An item that holds charge: its capacity, tier and transfer limit are set by the item. */
public class BasicElectricItem extends ItemIC2 implements IDamagelessElectricItem {
    public int maxCharge, tier, transferLimit;

    public BasicElectricItem() {
        // Limited to one per stack, as the charge manager ignores any stack of another size.
        func_77625_d(1);
        setNoRepair();
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        // Any discharge asked as external, such as armor charging a held tool, gets nothing.
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        return maxCharge;
    }

    @Override
    public int getTier(ItemStack stack) {
        return tier;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return transferLimit;
    }

    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        ItemElectricTool.addEmptyAndFull(this, getValidVariants(), list);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment ench) {
        return this instanceof IElectricTool && ItemElectricTool.canEnchant((IElectricTool) this, stack, ench);
    }
}
