package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

/**
 * An item that carries construction foam.
 */
public interface IFoamProvider {
    /**
     * How much more foam the stack takes.
     */
    int getFreeRoom(ItemStack stack);

    void fillFoam(ItemStack stack, int amount);
}
