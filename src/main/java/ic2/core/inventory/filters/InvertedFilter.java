/*
 * Negates one wrapped filter, so wrapping an ArrayFilter matches the stacks that none of its parts
 * match.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

/**
 * Matches what its filter does not.
 */
public class InvertedFilter implements IFilter {
    IFilter filter;

    public InvertedFilter(IFilter filter) {
        this.filter = filter;
    }

    @Override
    public boolean matches(ItemStack stack) {
        return !filter.matches(stack);
    }
}
