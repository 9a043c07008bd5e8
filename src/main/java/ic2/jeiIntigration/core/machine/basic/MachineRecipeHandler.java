/*
 * Connects MachineRecipe objects to JEI: each recipe is sent to the category whose uid equals
 * recipe.getId() and is shown through a wrapper around its entry. Every recipe is accepted.
 */
package ic2.jeiIntigration.core.machine.basic;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

public class MachineRecipeHandler implements IRecipeHandler<MachineRecipe>
{

	/**
	 * Fixed placeholder uid; the per-recipe overload is the one that picks the category.
	 */
	@Deprecated
	public String getRecipeCategoryUid()
	{
		return "ic2c:unknownRecipe";
	}

	@Override
	public String getRecipeCategoryUid(MachineRecipe recipe)
	{
		return recipe.getId();
	}

	public Class<MachineRecipe> getRecipeClass()
	{
		return MachineRecipe.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(MachineRecipe recipe)
	{
		return new MachineRecipeWrapper(recipe.getEntry());
	}

	@Override
	public boolean isRecipeValid(MachineRecipe recipe)
	{
		return true;
	}

}
