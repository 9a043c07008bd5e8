/*
 * A machine slot whose accepted items are decided wholly by an IFilter given at construction.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;

import net.minecraft.item.ItemStack;

/**
 * A slot that takes what its filter matches.
 */
public class SlotCustom extends SlotBase {
    IFilter filter;

    public SlotCustom(IHasInventory inv, int index, int xPosition, int yPosition, IFilter filter) {
        super(inv, index, xPosition, yPosition);
        this.filter = filter;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Acceptance rests on the filter alone; it must be non-null, as it is called without a
        // check.
        return filter.matches(stack);
    }
}
