package ic2.core.inventory.transport;

import ic2.core.inventory.filters.IFilter;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

/**
 * Moves items into and out of an inventory through one side (null: every slot).
 */
public interface IItemTransporter {
    /**
     * Returns a copy of the stack sized to what was (or would be) taken in; size 0 when nothing fits.
     */
    ItemStack addItem(ItemStack stack, EnumFacing side, boolean doAdd);

    /**
     * Returns up to amount of one kind of item that the filter matches, or null.
     */
    ItemStack removeItem(IFilter filter, EnumFacing side, int amount, boolean doRemove);

    /**
     * Slots reachable through that side. Pass the same side given to addItem and removeItem.
     */
    int getSizeInventory(EnumFacing side);

    /**
     * Marks the inventory changed if a non-auto transporter moved anything.
     */
    void onFinishedActions();
}
