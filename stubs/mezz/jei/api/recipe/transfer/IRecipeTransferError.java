// Stand-in for JEI 3 (mezz.jei): IRecipeTransferError.
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferError {
}
