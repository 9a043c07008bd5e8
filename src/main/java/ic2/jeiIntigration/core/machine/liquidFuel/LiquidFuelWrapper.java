package ic2.jeiIntigration.core.machine.liquidFuel;

import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraftforge.fluids.FluidStack;

/**
 * A fuel of the liquid fuel generator: a bucket's worth of the fluid in the tank.
 */
public class LiquidFuelWrapper extends BlankRecipeWrapper {
	ILiquidFuelGeneratorRegistry.BurnEntry entry;

	public LiquidFuelWrapper(ILiquidFuelGeneratorRegistry.BurnEntry entry) {
		this.entry = entry;
	}

	@Override
	public void getIngredients(IIngredients ingredients) {
		// 1000 mB is one bucket. Only an input is set; the page has no output.
		ingredients.setInput(FluidStack.class, new FluidStack(entry.getFluid(), 1000));
	}
}
