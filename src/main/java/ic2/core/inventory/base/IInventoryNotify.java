package ic2.core.inventory.base;

/**
 * Told when a slot of one of its inventories changed.
 */
public interface IInventoryNotify {
    /**
     * slot is the index within inv.
     */
    void onSlotChanged(IHasInventory inv, int slot);
}
