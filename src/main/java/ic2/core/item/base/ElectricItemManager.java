/*
 * Stores an electric stack's charge as a double in its NBT and moves energy in or out under the
 * item's tier, transfer limit and capacity; with simulate it only reports the amount. use tops the
 * stack up from worn armor first, then spends a fixed amount ignoring the transfer limit.
 */
package ic2.core.item.base;

import ic2.api.item.IElectricItem;
import ic2.api.item.IElectricItemManager;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

/**
 * Keeps an electric item's charge in its NBT ("charge"). Only a single item whose tier is at most the
 * given tier takes or gives charge, no more per call than its transfer limit unless that is ignored.
 */
public class ElectricItemManager implements IElectricItemManager {
    static final EntityEquipmentSlot[] ARMOR = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};

    @Override
    public double charge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean simulate) {
        IElectricItem item = getElectricItem(stack, tier);
        if (item == null || amount <= 0) return 0;
        double charge = getCharge(stack);
        // Worked: capacity 10000, charge 9950, limit 100, asked 500: min(500, 100) = 100, then
        // min(100, 50) = 50, so 50 is added and returned.
        if (!ignoreTransferLimit) amount = Math.min(amount, item.getTransferLimit(stack));
        // The floor of zero keeps a stack already over capacity from losing charge here.
        amount = Math.max(0, Math.min(amount, item.getMaxCharge(stack) - charge));
        if (!simulate) setCharge(stack, charge + amount);
        return amount;
    }

    @Override
    public double discharge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean externally, boolean simulate) {
        IElectricItem item = getElectricItem(stack, tier);
        // An amount of zero or below returns 0 before the stored charge is read.
        if (item == null || amount <= 0 || externally && !item.canProvideEnergy(stack)) return 0;
        double charge = getCharge(stack);
        if (!ignoreTransferLimit) amount = Math.min(amount, item.getTransferLimit(stack));
        // Never takes more than is stored, so the charge cannot go below zero.
        amount = Math.min(amount, charge);
        if (!simulate) setCharge(stack, charge - amount);
        return amount;
    }

    @Override
    public double getCharge(ItemStack stack) {
        if (stack == null || !(stack.func_77973_b() instanceof IElectricItem)) return 0;
        return StackUtil.getNbtData(stack).func_74769_h("charge");
    }

    @Override
    public boolean canUse(ItemStack stack, double amount) {
        return getCharge(stack) >= amount;
    }

    @Override
    public boolean use(ItemStack stack, double amount, EntityLivingBase entity) {
        chargeFromArmor(stack, entity);
        if (!canUse(stack, amount)) return false;
        discharge(stack, amount, Integer.MAX_VALUE, true, false, false);
        return true;
    }

    @Override
    public void chargeFromArmor(ItemStack stack, EntityLivingBase entity) {
        if (entity == null) return;
        for (EntityEquipmentSlot slot : ARMOR) {
            ItemStack armor = entity.func_184582_a(slot);
            // Skipped when the slot is empty or the armor is the very stack being charged.
            if (armor == null || armor == stack) continue;
            // The first call only simulates, to learn how much room the held stack has within its
            // own transfer limit; the armor then gives at most that much as an external discharge,
            // and the held stack takes what it gave.
            double room = charge(stack, Double.MAX_VALUE, Integer.MAX_VALUE, false, true);
            charge(stack, discharge(armor, room, Integer.MAX_VALUE, false, true, false), Integer.MAX_VALUE, false, false);
        }
    }

    IElectricItem getElectricItem(ItemStack stack, int tier) {
        // Only a stack of exactly one electric item counts; null makes the callers return 0.
        if (stack == null || stack.field_77994_a != 1 || !(stack.func_77973_b() instanceof IElectricItem)) return null;
        IElectricItem item = (IElectricItem) stack.func_77973_b();
        return item.getTier(stack) <= tier ? item : null;
    }

    void setCharge(ItemStack stack, double charge) {
        StackUtil.getOrCreateNbtData(stack).func_74780_a("charge", charge);
    }
}
