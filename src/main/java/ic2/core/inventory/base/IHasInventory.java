package ic2.core.inventory.base;

import net.minecraft.item.ItemStack;

/**
 * Slots of the mod's own inventories; null is an empty slot.
 */
public interface IHasInventory {
    ItemStack getStackInSlot(int slot);

    /**
     * Null empties the slot.
     */
    void setStackInSlot(int slot, ItemStack stack);

    int getSlotCount();

    int getMaxStackSize(int slot);

    boolean canInsert(int slot, ItemStack stack);
}
