/*
 * Builds a JEI page for one scrap box drop: a scrap box stack from Ic2Items goes in and the drop's
 * item comes out. Each wrapper holds one drop.
 */
package ic2.jeiIntigration.core.misc;

import ic2.api.classic.recipe.custom.IClassicScrapBoxManager.IDrop;
import ic2.core.platform.registry.Ic2Items;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraft.item.ItemStack;

/**
 * One drop of the scrap box: the box in, the drop out.
 */
public class ScrapBoxWrapper extends BlankRecipeWrapper {
	IDrop realDrop;

	public ScrapBoxWrapper(IDrop drop) {
		realDrop = drop;
	}

	@Override
	public void getIngredients(IIngredients ingredients) {
		// The input is the same for every drop, so the scrap box appears as the input on every
		// page.
		ingredients.setInput(ItemStack.class, Ic2Items.scrapBox.func_77946_l());
		ingredients.setOutput(ItemStack.class, realDrop.getDrop().func_77946_l());
	}
}
