/*
 * Ors its filters in order, stopping at the first one that matches.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

/**
 * Matches what any of its filters matches.
 */
public class ArrayFilter implements IFilter {
    IFilter[] filters;

    public ArrayFilter(IFilter... filters) {
        this.filters = filters;
    }

    @Override
    public boolean matches(ItemStack stack) {
        // An empty filter array matches nothing, since the loop finds no match.
        for (IFilter filter : filters) if (filter.matches(stack)) return true;
        return false;
    }
}
