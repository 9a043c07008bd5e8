package ic2.core.inventory.transport;

/**
 * A copy of an inventory whose changes are written back on applyChanges.
 */
public interface ICachedInventory {
    /**
     * Until this is called, changes exist only in the copy.
     */
    void applyChanges();
}
