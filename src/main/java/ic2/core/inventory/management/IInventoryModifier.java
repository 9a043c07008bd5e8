package ic2.core.inventory.management;

import net.minecraft.item.ItemStack;

/**
 * An upgrade item that changes an InventoryHandler's sides and slots when installed.
 */
public interface IInventoryModifier {
    EffectType getType(ItemStack stack);

    /**
     * Called with the handler being set up, so the stack can change its sides or slots.
     */
    void onInstalling(ItemStack stack, InventoryHandler handler);

    enum EffectType {
        Block, Slot;
    }
}
