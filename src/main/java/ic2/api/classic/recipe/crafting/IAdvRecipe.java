package ic2.api.classic.recipe.crafting;

import java.util.List;

/** A crafting recipe of the mod as recipe viewers read it. */
public interface IAdvRecipe {
    RecipeType getRecipeType();

    boolean isHidden();

    List<IRecipeObject> getRecipeInput();

    /**
     * Height and length of the grid the inputs' slots lie in.
     */
    int getRecipeHeight();

    int getRecipeLength();

    enum RecipeType {
        Shaped, Shapeless, Repair
    }
}
