package ic2.api.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/** Charges and discharges electric items. */
public interface IElectricItemManager {
    /** Charges up to amount into the stack (no more than its transfer limit unless ignored); returns what went in. */
    double charge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean simulate);

    /** Takes up to amount out of the stack; externally only from items that provide energy. Returns what came out. */
    double discharge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean externally, boolean simulate);

    double getCharge(ItemStack stack);

    /**
     * Only checks the charge; use is what spends it.
     */
    boolean canUse(ItemStack stack, double amount);

    /** Spends amount of the stack's charge, after topping it up from the entity's armour; false when it has too little. */
    boolean use(ItemStack stack, double amount, EntityLivingBase entity);

    /** Tops the stack up from the electric armour the entity wears that provides energy. */
    void chargeFromArmor(ItemStack stack, EntityLivingBase entity);
}
