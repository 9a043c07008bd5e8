package ic2.core.inventory.management;

import ic2.core.inventory.management.misc.IHasInventoryWrapper;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * The handler's view for a null side: every slot of the inventory, with no side rules.
 */
public class InternalInventoryHandler implements IItemHandler {
    InventoryHandler handler;
    IHasInventoryWrapper wrapper;

    public InternalInventoryHandler(InventoryHandler handler) {
        this.handler = handler;
    }

    /**
     * Once made, the wrapper is kept, so a later change of the handler's inventory is not
     * followed.
     */
    IHasInventoryWrapper get() {
        // The handler's inventory is set after this view is created, so the wrapper is made on first use.
        if (wrapper == null) wrapper = new IHasInventoryWrapper(handler.getInventory());
        return wrapper;
    }

    @Override
    public int getSlots() {
        return get().getSlots();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return get().getStackInSlot(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // A null or empty stack returns null, meaning nothing left over, and never reaches the
        // inventory.
        if (stack == null || stack.field_77994_a == 0) return null;
        return get().insertItem(slot, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return get().extractItem(slot, amount, simulate);
    }
}
