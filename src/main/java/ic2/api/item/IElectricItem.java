package ic2.api.item;

import net.minecraft.item.ItemStack;

/** An item that holds charge; ElectricItem.manager keeps it. */
public interface IElectricItem {
    /**
     * Without this, the manager refuses external discharge from the stack.
     */
    boolean canProvideEnergy(ItemStack stack);

    double getMaxCharge(ItemStack stack);

    int getTier(ItemStack stack);

    double getTransferLimit(ItemStack stack);
}
