/*
 * Ands two filters, asking the second only when the first matches.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

/**
 * Matches what both of its filters match.
 */
public class TupleFilter implements IFilter {
    IFilter first, second;

    public TupleFilter(IFilter first, IFilter second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean matches(ItemStack stack) {
        // Nest TupleFilters to require more than two tests.
        return first.matches(stack) && second.matches(stack);
    }
}
