/*
 * Routes rare earth extractor entries to the "ic2:rareEarth" category used by RareEarthCategory
 * and wraps each entry in a RareEarthWrapper.
 */
package ic2.jeiIntigration.core.machine.rareEarth;

import ic2.api.classic.recipe.machine.IRareEarthExtractorRecipeList;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

public class RareEarthHandler implements IRecipeHandler<IRareEarthExtractorRecipeList.EarthEntry>{

	@Deprecated
	@Override
	public String getRecipeCategoryUid() {
		return "ic2:rareEarth";
	}

	@Override
	public String getRecipeCategoryUid(IRareEarthExtractorRecipeList.EarthEntry recipe) {
		return this.getRecipeCategoryUid();
	}

	@Override
	public Class<IRareEarthExtractorRecipeList.EarthEntry> getRecipeClass() {
		return IRareEarthExtractorRecipeList.EarthEntry.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(IRareEarthExtractorRecipeList.EarthEntry recipe) {
		return new RareEarthWrapper(recipe);
	}

	@Override
	public boolean isRecipeValid(IRareEarthExtractorRecipeList.EarthEntry recipe) {
		// Accepts every entry without checking it, so each one passed in is shown.
		return true;
	}
	
}
