/*
 * Meets the canner enrich-recipe interface without keeping any recipes: addRecipe ignores its
 * arguments, getOutputFor returns null for every input, and getRecipes returns a new empty HashMap
 * on each call, so edits to that map have no effect.
 */
package ic2.core.util.misc.exp;

import ic2.api.recipe.ICannerEnrichRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeOutput;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class EnrichedCannerManager implements ICannerEnrichRecipeManager {
    @Override
    public void addRecipe(FluidStack input, IRecipeInput additive, FluidStack output) {

    }

    @Override
    public RecipeOutput getOutputFor(FluidStack input, ItemStack additive, boolean adjustInput, boolean acceptTest) {
        return null;
    }

    @Override
    public Map<ICannerEnrichRecipeManager.Input, FluidStack> getRecipes() {
        return new HashMap<Input, FluidStack>();
    }
}
