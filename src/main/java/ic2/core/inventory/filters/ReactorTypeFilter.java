/*
 * Matches stacks whose item is an IReactorPlannerComponent that reports, for this stack, the
 * ReactorComponentType given at construction. The type is read per stack, so one item can give
 * different types.
 */
package ic2.core.inventory.filters;

import ic2.api.classic.reactor.IReactorPlannerComponent;

import net.minecraft.item.ItemStack;

public class ReactorTypeFilter implements IFilter {
    IReactorPlannerComponent.ReactorComponentType type;

    public ReactorTypeFilter(IReactorPlannerComponent.ReactorComponentType comp) {
        this.type = comp;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null || !(toMatch.func_77973_b() instanceof IReactorPlannerComponent)) return false;
        return ((IReactorPlannerComponent) toMatch.func_77973_b()).getType(toMatch) == type;
    }
}
