// Stand-in for JEI 3 (mezz.jei): IRecipeCategory.
package mezz.jei.api.recipe;

import java.util.List;

import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;

import net.minecraft.client.Minecraft;

public interface IRecipeCategory<T extends IRecipeWrapper> {
    String getUid();

    String getTitle();

    IDrawable getBackground();

    IDrawable getIcon();

    void drawExtras(Minecraft minecraft);

    @Deprecated
    void drawAnimations(Minecraft minecraft);

    @Deprecated
    void setRecipe(IRecipeLayout recipeLayout, T recipeWrapper);

    void setRecipe(IRecipeLayout recipeLayout, T recipeWrapper, IIngredients ingredients);

    List<String> getTooltipStrings(int mouseX, int mouseY);
}
