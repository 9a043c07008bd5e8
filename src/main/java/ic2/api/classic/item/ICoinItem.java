package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

/** Money: what one item of the stack is worth. */
public interface ICoinItem {
    /**
     * The worth of a single item; a stack is worth this times its size.
     */
    int getMoneyValue(ItemStack stack);
}
