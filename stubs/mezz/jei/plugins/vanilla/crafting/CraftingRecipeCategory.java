// Stand-in for JEI 3 (mezz.jei): the crafting category, output in slot 0 and the 3x3 grid in slots 1 to 9.
package mezz.jei.plugins.vanilla.crafting;

import java.util.Collections;
import java.util.List;

import mezz.jei.Ingredients;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.VanillaRecipeCategoryUid;
import mezz.jei.api.recipe.wrapper.IShapedCraftingRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

public class CraftingRecipeCategory implements IRecipeCategory<IRecipeWrapper> {
    @Override
    public String getUid() {
        return VanillaRecipeCategoryUid.CRAFTING;
    }

    @Override
    public String getTitle() {
        // A fixed English title here, unlike JEI, which translates it.
        return "Crafting";
    }

    @Override
    public IDrawable getBackground() {
        // Null here, unlike JEI, whose crafting category draws a grid background.
        return null;
    }

    @Override
    public IDrawable getIcon() {
        return null;
    }

    @Override
    public void drawExtras(Minecraft minecraft) {
    }

    @Override
    public void drawAnimations(Minecraft minecraft) {
    }

    @Override
    public void setRecipe(IRecipeLayout layout, IRecipeWrapper wrapper) {
    }

    @Override
    public void setRecipe(IRecipeLayout layout, IRecipeWrapper wrapper, IIngredients ingredients) {
        IGuiItemStackGroup group = layout.getItemStacks();
        group.init(0, false, 94, 18);
        for (int i = 0; i < 9; i++)
            group.init(i + 1, true, i % 3 * 18, i / 3 * 18);
        // A shaped recipe's rows are as wide as the recipe; a shapeless one fills the grid in order.
        int width = wrapper instanceof IShapedCraftingRecipeWrapper ? ((IShapedCraftingRecipeWrapper) wrapper).getWidth() : 3;
        List<List<ItemStack>> inputs = ((Ingredients) ingredients).getInputs(ItemStack.class);
        for (int i = 0; i < inputs.size(); i++)
            group.set(i / width * 3 + i % width + 1, inputs.get(i));
        group.set(0, ((Ingredients) ingredients).getOutputs(ItemStack.class).get(0));
    }

    @Override
    public List<String> getTooltipStrings(int mouseX, int mouseY) {
        return Collections.emptyList();
    }
}
