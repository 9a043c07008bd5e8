/*
 * Builds a JEI canner page for an item the canner fills, of one of two kinds. A FuelableItem with
 * an input is a foam provider: its only input is that item, and its output is the item after
 * fillFoam with amount. Without an input it is a fuelable item: the inputs are the canner's fuels
 * with a positive amount, and the output is whatever IFuelableItem.fill returns for amount.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.classic.item.IFoamProvider;
import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.ICannerRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * An item the canner fills: a fuelable item takes the canner's fuels, a foam provider its own
 * input (so much foam each).
 */
public class FuelableCannerRecipeWrapper extends CannerRecipeWrapper {
	FuelableItem item;

	public FuelableCannerRecipeWrapper(FuelableItem item) {
		this.item = item;
	}

	@Override
	public List<ItemStack> getInput() {
		// The input field alone picks the kind. Non-null means foam provider and null means fuel
		// item, and getOutput branches on the same test.
		if (item.input != null) {
			return Arrays.asList(item.input.func_77946_l());
		}
		List<ItemStack> fuels = new ArrayList<>();
		for (ICannerRegistry.FuelInfo info : ClassicRecipes.canningMachine.getAllFuelTypes()) {
			// Fuels whose amount is zero or below are left out. If no fuel qualifies, the page
			// gets an empty input list.
			if (info.getAmount() > 0) {
				fuels.add(info.getItem().func_77946_l());
			}
		}
		return fuels;
	}

	@Override
	public ItemStack getContainer() {
		return item.item.func_77946_l();
	}

	@Override
	public ItemStack getOutput() {
		ItemStack output = item.item.func_77946_l();
		if (item.input != null) {
			((IFoamProvider) output.func_77973_b()).fillFoam(output, item.amount);
			// The return value of fillFoam is not used. The stack given to it is the one returned,
			// so the page shows whatever fillFoam did to that stack.
			return output;
		}
		return ((IFuelableItem) output.func_77973_b()).fill(output, item.amount);
	}

	/**
	 * The one-argument constructor leaves input null and amount 0. Such an item therefore takes
	 * the fuel path, and fill is called with 0.
	 */
	public static class FuelableItem {
		ItemStack item;
		ItemStack input;
		int amount;

		public FuelableItem(ItemStack item) {
			this.item = item;
		}

		public FuelableItem(ItemStack item, ItemStack input, int amount) {
			this.item = item;
			this.input = input;
			this.amount = amount;
		}
	}
}
