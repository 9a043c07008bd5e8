/*
 * Matches non-null stacks by Item identity alone. The ItemStack constructor keeps only that
 * stack's Item, so the damage, size and tag of both stacks are ignored.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemFilter implements IFilter {
    Item item;

    public ItemFilter(Item filter) {
        this.item = filter;
    }

    public ItemFilter(ItemStack filter) {
        this.item = filter.func_77973_b();
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null) return false;
        return toMatch.func_77973_b() == item;
    }
}
