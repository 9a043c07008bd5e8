package ic2.jeiIntigration.core.machine.canner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraft.item.ItemStack;

/**
 * A canner page: what goes in, the container it goes into and what comes out (slots 0, 1 and 2 of
 * CannerRecipeCategory).
 */
public abstract class CannerRecipeWrapper extends BlankRecipeWrapper {
	public abstract List<ItemStack> getInput();

	public abstract ItemStack getContainer();

	public abstract ItemStack getOutput();

	@Override
	public void getIngredients(IIngredients ingredients) {
		// Two input lists in slot order: slot 0 cycles through getInput, slot 1 holds the
		// container alone. The output goes to slot 2.
		ingredients.setInputLists(ItemStack.class, Arrays.asList(getInput(), Collections.singletonList(getContainer())));
		ingredients.setOutput(ItemStack.class, getOutput());
	}
}
