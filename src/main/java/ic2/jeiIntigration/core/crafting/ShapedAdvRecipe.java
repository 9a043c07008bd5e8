/*
 * Registers AdvRecipe with JEI. Every such recipe is accepted, listed under the vanilla crafting
 * category and shown through a ShapedAdvRecipeWrapper.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.core.item.recipe.AdvRecipe;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.VanillaRecipeCategoryUid;

public class ShapedAdvRecipe implements IRecipeHandler<AdvRecipe>{

	@Override
	@Deprecated
	public String getRecipeCategoryUid() {
		// Both category overloads return the same value, so no recipe is placed in another
		// category.
		return VanillaRecipeCategoryUid.CRAFTING;
	}
	
	@Override
	public String getRecipeCategoryUid(AdvRecipe recipe) {
		return VanillaRecipeCategoryUid.CRAFTING;
	}
	
	@Override
	public Class<AdvRecipe> getRecipeClass() {
		return AdvRecipe.class;
	}
	
	@Override
	public IRecipeWrapper getRecipeWrapper(AdvRecipe recipe) {
		return new ShapedAdvRecipeWrapper(recipe);
	}
	
	@Override
	public boolean isRecipeValid(AdvRecipe recipe) {
		return true;
	}

}
