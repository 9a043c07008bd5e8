// Stand-in for JEI 3 (mezz.jei): IRecipeTransferRegistry.
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferRegistry {
    void addRecipeTransferHandler(IRecipeTransferHandler<?> handler, String recipeCategoryUid);
}
