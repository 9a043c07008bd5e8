/*
 * Keeps canner recipes keyed by a container input and a fill input, each giving one output stack;
 * getOutputFor looks up the output for a pair of container and fill stacks.
 */
package ic2.api.recipe;

import java.util.Map;

import net.minecraft.item.ItemStack;

/** Canner recipes that fill a container with an item. */
public interface ICannerBottleRecipeManager {
    void addRecipe(IRecipeInput container, IRecipeInput fill, ItemStack output);

    RecipeOutput getOutputFor(ItemStack container, ItemStack fill, boolean adjustInput, boolean acceptTest);

    Map<Input, RecipeOutput> getRecipes();

    class Input {
        public final IRecipeInput container;
        public final IRecipeInput fill;

        public Input(IRecipeInput container, IRecipeInput fill) {
            this.container = container;
            this.fill = fill;
        }
    }
}
