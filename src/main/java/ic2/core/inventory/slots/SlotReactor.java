/*
 * Reactor slot that admits only IBaseReactorComponent items and lets each item decide through
 * canBePlacedIn.
 */
package ic2.core.inventory.slots;

import ic2.api.reactor.IBaseReactorComponent;
import ic2.api.reactor.IReactor;
import ic2.core.inventory.base.IHasInventory;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

public class SlotReactor extends SlotBase {

	IReactor reactor;

	public SlotReactor(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
		// reactor stays null when inv is not an IReactor, and null is then what canBePlacedIn
		// receives.
		if (inv instanceof IReactor) {
			reactor = (IReactor) inv;
		}
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (stack == null) {
			return false;
		}
		if (stack.func_77973_b() instanceof IBaseReactorComponent) {
			return ((IBaseReactorComponent) stack.func_77973_b()).canBePlacedIn(stack, reactor);
		}
		return false;
	}

}
