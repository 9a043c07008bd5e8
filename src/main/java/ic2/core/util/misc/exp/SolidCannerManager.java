/*
 * Meets the canner bottle-recipe interface without keeping any recipes: addRecipe discards what it
 * gets, getOutputFor returns null for any pair, and getRecipes builds a new empty HashMap on each
 * call, so nothing changes when callers edit it.
 */
package ic2.core.util.misc.exp;

import ic2.api.recipe.ICannerBottleRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeOutput;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class SolidCannerManager implements ICannerBottleRecipeManager {
    @Override
    public void addRecipe(IRecipeInput container, IRecipeInput fill, ItemStack output) {

    }

    @Override
    public RecipeOutput getOutputFor(ItemStack container, ItemStack fill, boolean adjustInput, boolean acceptTest) {
        return null;
    }

    @Override
    public Map<Input, RecipeOutput> getRecipes() {
        return new HashMap<Input, RecipeOutput>();
    }
}
