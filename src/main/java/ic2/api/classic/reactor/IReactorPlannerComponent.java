package ic2.api.classic.reactor;

import net.minecraft.item.ItemStack;

/**
 * A reactor component that the reactor planner sorts by its kind.
 */
public interface IReactorPlannerComponent {
    /**
     * The planner sorts each component by the kind its stack reports.
     */
    ReactorComponentType getType(ItemStack stack);

    /** The kinds are named by the components that use them. */
    enum ReactorComponentType {
    }
}
