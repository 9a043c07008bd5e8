/*
 * Tells the recipe viewer how to handle electrolyzer recipe entries. Each entry is routed to the
 * "electrolyzer" category, which ElectorlyzerRecipeCategory also uses as its UID, and is wrapped
 * in an ElectrolyzerRecipeWrapper for display.
 */
package ic2.jeiIntigration.core.machine.electrolyzer;

import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

public class ElectrolyzerRecipeHandler implements IRecipeHandler<IElectrolyzerRecipeList.RecipeEntry>{

	@Deprecated
	@Override
	public String getRecipeCategoryUid() {
		return "electrolyzer";
	}
	
	@Override
	public String getRecipeCategoryUid(IElectrolyzerRecipeList.RecipeEntry recipe) {
		// Ignores the entry, so every electrolyzer entry lands in the same category.
		return this.getRecipeCategoryUid();
	}

	@Override
	public Class<IElectrolyzerRecipeList.RecipeEntry> getRecipeClass() {
		return IElectrolyzerRecipeList.RecipeEntry.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(IElectrolyzerRecipeList.RecipeEntry recipe) {
		return new ElectrolyzerRecipeWrapper(recipe);
	}

	@Override
	public boolean isRecipeValid(IElectrolyzerRecipeList.RecipeEntry recipe) {
		// Only a null entry is rejected; any other entry is shown, whatever its energy or stacks.
		return recipe != null;
	}

}
