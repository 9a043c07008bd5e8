package ic2.core.inventory.management;

/**
 * A tile whose slots are reached by side through an InventoryHandler.
 */
public interface IHasHandler {
    /**
     * The handler that decides which slots each side reaches.
     */
    InventoryHandler getHandler();

    interface IInventoryHandler {
    }
}
