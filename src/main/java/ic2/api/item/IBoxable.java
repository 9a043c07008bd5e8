package ic2.api.item;

import net.minecraft.item.ItemStack;

/** Tells whether a stack may go into a tool box. */
public interface IBoxable {
    /**
     * An item's own IBoxable wins over one registered in ItemWrapper.
     */
    boolean canBeStoredInToolbox(ItemStack stack);
}
