package ic2.core.inventory.management;

/**
 * A slot mapping that takes over a side: its slot n is the inventory's getRealSlot(n).
 */
public interface IModularSlot {
    int getSlotCount();

    /**
     * Takes an index from 0 to getSlotCount() - 1 and returns the inventory's own slot.
     */
    int getRealSlot(int slot);
}
