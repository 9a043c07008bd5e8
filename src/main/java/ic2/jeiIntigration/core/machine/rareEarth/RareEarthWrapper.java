/*
 * Builds a JEI page for one rare earth extractor entry. The entry's item is the single input, and
 * a rare earth dust stack from Ic2Items is the output.
 */
package ic2.jeiIntigration.core.machine.rareEarth;

import ic2.api.classic.recipe.machine.IRareEarthExtractorRecipeList;
import ic2.core.platform.registry.Ic2Items;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraft.item.ItemStack;

/**
 * An item the rare earth extractor takes, giving rare earth dust.
 */
public class RareEarthWrapper extends BlankRecipeWrapper {
	IRareEarthExtractorRecipeList.EarthEntry entry;

	public RareEarthWrapper(IRareEarthExtractorRecipeList.EarthEntry entry) {
		this.entry = entry;
	}

	@Override
	public void getIngredients(IIngredients ingredients) {
		ingredients.setInput(ItemStack.class, entry.getItem().func_77946_l());
		// The output does not depend on the entry, so every page shows the same dust.
		ingredients.setOutput(ItemStack.class, Ic2Items.rareEarthDust.func_77946_l());
	}
}
