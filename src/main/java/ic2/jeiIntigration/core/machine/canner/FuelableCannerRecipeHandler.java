/*
 * Routes FuelableItem records to the "canner" category and wraps each one in
 * FuelableCannerRecipeWrapper for display. Every record is accepted.
 */
package ic2.jeiIntigration.core.machine.canner;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

public class FuelableCannerRecipeHandler implements IRecipeHandler<FuelableCannerRecipeWrapper.FuelableItem>{

	@Deprecated
	public String getRecipeCategoryUid()
	{
		return "canner";
	}

	@Override
	public String getRecipeCategoryUid(FuelableCannerRecipeWrapper.FuelableItem item) 
	{
		// Each item uses the fixed "canner" uid, which has to match CannerRecipeCategory.getUid
		// for JEI to find the category.
		return getRecipeCategoryUid();
	}

	public Class<FuelableCannerRecipeWrapper.FuelableItem> getRecipeClass() 
	{
		return FuelableCannerRecipeWrapper.FuelableItem.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(FuelableCannerRecipeWrapper.FuelableItem item) 
	{
		return new FuelableCannerRecipeWrapper(item);
	}

	@Override
	public boolean isRecipeValid(FuelableCannerRecipeWrapper.FuelableItem item) 
	{
		return true;
	}

}
