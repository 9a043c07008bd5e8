package ic2.core.inventory.base;

import net.minecraft.item.ItemStack;

/**
 * An inventory carried on an item stack.
 */
public interface IPortableInventory extends IHasGui, IHasInventory {
    /**
     * The stack that holds this inventory.
     */
    ItemStack getInventoryStack();
}
