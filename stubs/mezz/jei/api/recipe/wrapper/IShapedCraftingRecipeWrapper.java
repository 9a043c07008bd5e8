// Stand-in for JEI 3 (mezz.jei): IShapedCraftingRecipeWrapper.
package mezz.jei.api.recipe.wrapper;

public interface IShapedCraftingRecipeWrapper extends ICraftingRecipeWrapper {
    int getWidth();

    int getHeight();
}
