package ic2.core.inventory.transport.wrapper;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

/**
 * Some slots of an inventory: slot n here is slots[n] there, and takes what its filter (if any) matches.
 */
public class RangedInventoryWrapper implements IHasInventory {
    IHasInventory inv;
    int[] slots;
    IFilter[] filters;

    public RangedInventoryWrapper(IHasInventory inv, int... slots) {
        this.inv = inv;
        // The array is kept by reference, so changing it afterwards changes the mapping.
        this.slots = slots;
        // Every filter starts null, so each slot takes anything until filters are set.
        this.filters = new IFilter[slots.length];
    }

    /**
     * One filter per wrapped slot, in order.
     */
    public RangedInventoryWrapper addFilters(IFilter... filters) {
        // Extra filters are ignored, and missing ones leave a slot unfiltered: with 3 slots and 2
        // filters, slot 2 takes anything.
        System.arraycopy(filters, 0, this.filters, 0, Math.min(filters.length, slots.length));
        return this;
    }

    /**
     * The same filter for every wrapped slot.
     */
    public RangedInventoryWrapper setFilters(IFilter filter) {
        Arrays.fill(filters, filter);
        return this;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        // slot must be 0 to slots.length - 1.
        return inv.getStackInSlot(slots[slot]);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inv.setStackInSlot(slots[slot], stack);
    }

    @Override
    public int getSlotCount() {
        return slots.length;
    }

    @Override
    public int getMaxStackSize(int slot) {
        return inv.getMaxStackSize(slots[slot]);
    }

    @Override
    public boolean canInsert(int slot, ItemStack stack) {
        // Only this wrapper's filter decides; the wrapped inventory's canInsert is not asked.
        return filters[slot] == null || filters[slot].matches(stack);
    }
}
