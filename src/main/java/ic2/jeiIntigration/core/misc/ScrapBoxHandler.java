/*
 * Tells JEI how to handle scrap box drop recipes: each non-null IDrop is wrapped in a
 * ScrapBoxWrapper and filed under the "scrapbox" category that ScrapBoxCategory declares.
 */
package ic2.jeiIntigration.core.misc;

import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.api.classic.recipe.custom.IClassicScrapBoxManager.IDrop;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

public class ScrapBoxHandler implements IRecipeHandler<IDrop> {

	@Override
	@Deprecated
	public String getRecipeCategoryUid() {
		return "scrapbox";
	}

	@Override
	public String getRecipeCategoryUid(IDrop recipe) {
		// Every drop goes to the same category, whatever it contains.
		return getRecipeCategoryUid();
	}

	@Override
	public Class<IDrop> getRecipeClass() {
		return IClassicScrapBoxManager.IDrop.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(IDrop recipe) {
		return new ScrapBoxWrapper(recipe);
	}

	@Override
	public boolean isRecipeValid(IDrop recipe) {
		return recipe != null;
	}

}
