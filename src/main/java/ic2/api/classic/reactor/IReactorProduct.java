package ic2.api.classic.reactor;

import net.minecraft.item.ItemStack;

/**
 * An item a reactor makes, such as a spent rod.
 */
public interface IReactorProduct {
    /**
     * Decided per stack, so the answer can differ between stacks of one item.
     */
    boolean isProduct(ItemStack stack);
}
