/*
 * Routes liquid fuel generator burn entries to the "ic2:liquidFuel" category and wraps each one in
 * a LiquidFuelWrapper. isRecipeValid decides which entries the viewer keeps.
 */
package ic2.jeiIntigration.core.machine.liquidFuel;

import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

public class LiquidFuelHandler implements IRecipeHandler<ILiquidFuelGeneratorRegistry.BurnEntry>{

	@Deprecated
	@Override
	public String getRecipeCategoryUid() {
		return "ic2:liquidFuel";
	}

	@Override
	public String getRecipeCategoryUid(ILiquidFuelGeneratorRegistry.BurnEntry recipe) {
		return this.getRecipeCategoryUid();
	}

	@Override
	public Class<ILiquidFuelGeneratorRegistry.BurnEntry> getRecipeClass() {
		return ILiquidFuelGeneratorRegistry.BurnEntry.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(ILiquidFuelGeneratorRegistry.BurnEntry recipe) {
		return new LiquidFuelWrapper(recipe);
	}

	@Override
	public boolean isRecipeValid(ILiquidFuelGeneratorRegistry.BurnEntry recipe) {
		// An entry is kept only if it names a fluid and both its production and its burn duration
		// are positive. A value of zero in either one hides the entry.
		return recipe.getFluid() != null && recipe.getProduction() > 0 && recipe.getTicksLast() > 0;
	
	}

}
