// Stand-in for JEI 3 (mezz.jei): IRecipeHandler.
package mezz.jei.api.recipe;

public interface IRecipeHandler<T> {
    Class<T> getRecipeClass();

    @Deprecated
    String getRecipeCategoryUid();

    String getRecipeCategoryUid(T recipe);

    IRecipeWrapper getRecipeWrapper(T recipe);

    boolean isRecipeValid(T recipe);
}
