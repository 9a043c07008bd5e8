package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

/** An item that holds fuel, filled in the canner. */
public interface IFuelableItem {
    /**
     * Returns the filled stack made from the empty one, holding the given amount of fuel.
     */
    ItemStack fill(ItemStack emptyItem, int amount);

    boolean canFill(ItemStack stack);

    boolean hasFuel(ItemStack stack);

    /** Takes up to requested fuel out of the stack; returns what it gives. */
    int getFuel(ItemStack stack, int requested, boolean doDrain);
}
