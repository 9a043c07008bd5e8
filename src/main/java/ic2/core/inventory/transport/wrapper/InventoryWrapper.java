package ic2.core.inventory.transport.wrapper;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.item.ItemStack;

/**
 * Hands on to an inventory, so a transporter treats it as plain slots and not as a tile with sides.
 */
public class InventoryWrapper implements IHasInventory {
    IHasInventory inv;

    /**
     * Being a plain IHasInventory and not a capability provider, it makes HandlerTransporter use
     * all slots for any side.
     */
    public InventoryWrapper(IHasInventory inv) {
        this.inv = inv;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.getStackInSlot(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inv.setStackInSlot(slot, stack);
    }

    @Override
    public int getSlotCount() {
        return inv.getSlotCount();
    }

    @Override
    public int getMaxStackSize(int slot) {
        return inv.getMaxStackSize(slot);
    }

    @Override
    public boolean canInsert(int slot, ItemStack stack) {
        // The wrapped inventory's own insert rule still applies.
        return inv.canInsert(slot, stack);
    }
}
