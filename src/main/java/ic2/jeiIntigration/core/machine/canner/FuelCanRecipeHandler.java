/*
 * Routes FuelInfo records from the canner registry to the "canner" category and wraps each one in
 * FuelCannerRecipeWrapper for display. Every record is accepted.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.classic.recipe.machine.ICannerRegistry;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

public class FuelCanRecipeHandler implements IRecipeHandler<ICannerRegistry.FuelInfo>{

	@Deprecated
	public String getRecipeCategoryUid()
	{
		return "canner";
	}

	@Override
	public String getRecipeCategoryUid(ICannerRegistry.FuelInfo fuelInfo) 
	{
		// Each record uses the fixed "canner" uid, so it shares the category with the other canner
		// handlers.
		return getRecipeCategoryUid();
	}

	public Class<ICannerRegistry.FuelInfo> getRecipeClass() 
	{
		return ICannerRegistry.FuelInfo.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(ICannerRegistry.FuelInfo fuelInfo) 
	{
		return new FuelCannerRecipeWrapper(fuelInfo);
	}

	@Override
	public boolean isRecipeValid(ICannerRegistry.FuelInfo fuelInfo) 
	{
		return true;
	}

}
