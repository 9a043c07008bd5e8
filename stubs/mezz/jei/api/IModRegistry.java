// Stand-in for JEI 3 (mezz.jei): IModRegistry.
package mezz.jei.api;

import java.util.List;

import mezz.jei.api.gui.IAdvancedGuiHandler;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferRegistry;

import net.minecraft.item.ItemStack;

public interface IModRegistry {
    IJeiHelpers getJeiHelpers();

    void addRecipeCategories(IRecipeCategory... categories);

    void addRecipeHandlers(IRecipeHandler... handlers);

    void addRecipes(List recipes);

    void addRecipeCategoryCraftingItem(ItemStack craftingItem, String... recipeCategoryUids);

    void addRecipeClickArea(Class<?> guiClass, int x, int y, int width, int height, String... recipeCategoryUids);

    void addAdvancedGuiHandlers(IAdvancedGuiHandler... handlers);

    IRecipeTransferRegistry getRecipeTransferRegistry();
}
