// Stand-in for JEI 3 (mezz.jei): IRecipeTransferHandler.
package mezz.jei.api.recipe.transfer;

import mezz.jei.api.gui.IRecipeLayout;

import net.minecraft.entity.player.EntityPlayer;

public interface IRecipeTransferHandler<C> {
    Class<C> getContainerClass();

    String getRecipeCategoryUid();

    IRecipeTransferError transferRecipe(C container, IRecipeLayout recipeLayout, EntityPlayer player, boolean maxTransfer, boolean doTransfer);
}
