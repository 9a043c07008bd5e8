package ic2.api.info;

import net.minecraft.item.ItemStack;

/** Energy and fuel values of items. */
public interface IInfoProvider {
    double getEnergyValue(ItemStack stack);

    int getFuelValue(ItemStack stack, boolean allowLava);
}
