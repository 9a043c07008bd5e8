/*
 * Registers AdvShapelessRecipe with JEI under the vanilla crafting category. It accepts every such
 * recipe and wraps each one in a ShapelessAdvRecipeWrapper.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.core.item.recipe.AdvShapelessRecipe;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.VanillaRecipeCategoryUid;

public class ShapelessAdvRecipe implements IRecipeHandler<AdvShapelessRecipe>{
	
	/**
	 * Kept from construction and handed to every wrapper, because their shapeless base class needs
	 * it.
	 */
	IGuiHelper helper;
	
	public ShapelessAdvRecipe(IGuiHelper newHelper) {
		helper = newHelper;
	}

	@Override
	@Deprecated
	public String getRecipeCategoryUid() {
		return VanillaRecipeCategoryUid.CRAFTING;
	}
	
	@Override
	public String getRecipeCategoryUid(AdvShapelessRecipe recipe) {
		// Matches the deprecated overload, so the category never depends on the recipe.
		return VanillaRecipeCategoryUid.CRAFTING;
	}
	
	@Override
	public Class<AdvShapelessRecipe> getRecipeClass() {
		return AdvShapelessRecipe.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(AdvShapelessRecipe recipe) {
		return new ShapelessAdvRecipeWrapper(helper, recipe);
	}

	@Override
	public boolean isRecipeValid(AdvShapelessRecipe recipe) {
		return true;
	}
}
