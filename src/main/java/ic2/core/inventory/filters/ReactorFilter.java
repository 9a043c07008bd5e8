/*
 * Accepts only IBaseReactorComponent items, and only when the component's canBePlacedIn approves
 * this stack for the reactor given at construction. Null stacks and other items are rejected.
 */
package ic2.core.inventory.filters;

import ic2.api.reactor.IBaseReactorComponent;
import ic2.api.reactor.IReactor;

import net.minecraft.item.ItemStack;

public class ReactorFilter implements IFilter {

    IReactor reactor;

    public ReactorFilter(IReactor tile) {
        this.reactor = tile;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null) return false;
        if (toMatch.func_77973_b() instanceof IBaseReactorComponent)
            return ((IBaseReactorComponent) toMatch.func_77973_b()).canBePlacedIn(toMatch, reactor);
        return false;
    }
}
