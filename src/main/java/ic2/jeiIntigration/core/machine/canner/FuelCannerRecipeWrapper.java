/*
 * Builds one JEI canner page per canner fuel. The input is the fuel item, the container is an
 * empty fuel can, and the output is a fuel can filled with the fuel's amount.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.core.platform.registry.Ic2Items;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * A canner fuel: the fuel item filling an empty fuel can with its fuel value.
 */
public class FuelCannerRecipeWrapper extends CannerRecipeWrapper {
	ICannerRegistry.FuelInfo info;

	public FuelCannerRecipeWrapper(ICannerRegistry.FuelInfo info) {
		this.info = info;
	}

	@Override
	public List<ItemStack> getInput() {
		return Arrays.asList(info.getItem().func_77946_l());
	}

	@Override
	public ItemStack getContainer() {
		return Ic2Items.fuelCan.func_77946_l();
	}

	@Override
	public ItemStack getOutput() {
		// The fuel can's item is cast to IFuelableItem. Its fill gets a stack from
		// Ic2Items.fuelCan and info.getAmount(), and whatever fill returns is the page's output.
		return ((IFuelableItem) Ic2Items.fuelCan.func_77973_b()).fill(Ic2Items.fuelCan.func_77946_l(), info.getAmount());
	}
}
