package ic2.api.reactor;

import net.minecraft.item.ItemStack;

/** A component that goes into a reactor. */
public interface IBaseReactorComponent {
    /**
     * stack is the component being placed.
     */
    boolean canBePlacedIn(ItemStack stack, IReactor reactor);
}
