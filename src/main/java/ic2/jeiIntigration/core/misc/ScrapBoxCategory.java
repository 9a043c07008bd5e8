/*
 * Defines the JEI recipe page for scrap box drops: a background cut from a shared GUI texture, two
 * slot frames and an arrow drawn over it, and a layout with one input and one output slot.
 * ScrapBoxHandler sends each drop recipe here through the shared "scrapbox" UID. JEI then calls
 * setRecipe, which puts the scrap box on the left and the wrapped drop on the right.
 */
package ic2.jeiIntigration.core.misc;

import ic2.core.platform.registry.Ic2Items;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class ScrapBoxCategory implements IRecipeCategory<ScrapBoxWrapper> {

	ItemStack displayName = Ic2Items.scrapBox.func_77946_l();
	IDrawable draw;
	IDrawable slot;
	IDrawable arrow;

	/**
	 * All three drawables come from the same GUIJEI texture, so they are built once here and
	 * reused on every redraw.
	 */
	public ScrapBoxCategory(IGuiHelper guiHelper) {
		ResourceLocation loc = new ResourceLocation("ic2", "textures/guiSprites/GUIJEI.png");
		draw = guiHelper.createDrawable(loc, 10, 10, 80, 30);
		slot = guiHelper.createDrawable(loc, 176, 0, 18, 18);
		arrow = guiHelper.createDrawable(loc,176, 19, 21, 14);
	}

	@Override
	public void drawAnimations(Minecraft mc) {
		
	}

	@Override
	@Nullable
	public IDrawable getIcon() {
		return null;
	}

	@Override
	public void drawExtras(Minecraft mc) {
		// These offsets match the item slot positions set in setRecipe (0,12 and 60,12), so each
		// frame sits under its stack, with the arrow between them.
		slot.draw(mc, 0, 12);
		slot.draw(mc, 60, 12);
		arrow.draw(mc, 27, 14);
	}

	@Override
	public List<String> getTooltipStrings(int mouseX, int mouseY) {

		return Collections.emptyList();
	}

	@Override
	public IDrawable getBackground() {
		return draw;
	}

	@Override
	public String getTitle() {
		return displayName.func_82833_r();
	}

	@Override
	public String getUid() {
		// Must stay equal to the string ScrapBoxHandler returns, or handled drops find no
		// category.
		return "scrapbox";
	}

	@Override
	@Deprecated
	public void setRecipe(IRecipeLayout recipeLayout, ScrapBoxWrapper recipeWrapper) {
		IGuiItemStackGroup guiItemStacks = recipeLayout.getItemStacks();

		guiItemStacks.init(0, true, 0, 12);
		guiItemStacks.init(1, false, 60, 12);

		guiItemStacks.set(0, Ic2Items.scrapBox.func_77946_l());
		guiItemStacks.set(1, recipeWrapper.realDrop.getDrop().func_77946_l());
	}

	@Override
	public void setRecipe(IRecipeLayout recipeLayout, ScrapBoxWrapper recipeWrapper, IIngredients ing) {
		IGuiItemStackGroup guiItemStacks = recipeLayout.getItemStacks();

		guiItemStacks.init(0, true, 0, 12);
		guiItemStacks.init(1, false, 60, 12);

		guiItemStacks.set(ing);
	}
}
