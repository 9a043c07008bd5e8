package ic2.api.classic.recipe.machine;

/** The recycler's recipes with the filter of what it refuses. */
public interface IRecyclerRecipeList extends IMachineRecipeList {
    IMachineFilter getFilter();
}
