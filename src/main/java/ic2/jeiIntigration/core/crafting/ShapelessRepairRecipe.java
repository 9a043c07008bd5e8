/*
 * Registers RepairRecipe with JEI under the vanilla crafting category. It accepts every such
 * recipe and wraps each one in a ShapelessRepairRecipeWrapper.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.core.item.recipe.RepairRecipe;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.VanillaRecipeCategoryUid;

public class ShapelessRepairRecipe implements IRecipeHandler<RepairRecipe> {
	
	/**
	 * Passed to every wrapper, because their shapeless base class needs it.
	 */
	IGuiHelper helper;
	
	public ShapelessRepairRecipe(IGuiHelper newHelper) {
		helper = newHelper;
	}

	@Override
	@Deprecated
	public String getRecipeCategoryUid() {
		return VanillaRecipeCategoryUid.CRAFTING;
	}
	
	@Override
	public String getRecipeCategoryUid(RepairRecipe recipe) {
		// Returns the same category as the deprecated overload, whatever the recipe.
		return VanillaRecipeCategoryUid.CRAFTING;
	}
	
	@Override
	public Class<RepairRecipe> getRecipeClass() {
		return RepairRecipe.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(RepairRecipe recipe) {
		return new ShapelessRepairRecipeWrapper(helper, recipe);
	}

	@Override
	public boolean isRecipeValid(RepairRecipe recipe) {
		return true;
	}
}
