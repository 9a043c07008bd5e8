/*
 * Sets out how the recipe viewer draws an electrolyzer recipe. The constructor cuts a background
 * and an animated arrow from the electrolyzer texture. drawExtras paints the arrow, and setRecipe
 * places one input slot and one output slot, which it fills from the wrapper's ingredients. The
 * UID links this category to the entries that ElectrolyzerRecipeHandler routes here.
 */
package ic2.jeiIntigration.core.machine.electrolyzer;

import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IDrawableAnimated;
import mezz.jei.api.gui.IDrawableStatic;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

public class ElectorlyzerRecipeCategory implements IRecipeCategory<ElectrolyzerRecipeWrapper>{

	/**
	 * Held only so getTitle can return func_82833_r of this stack, which is taken from
	 * Ic2Items.electrolyzer via func_77946_l once, when the category is built.
	 */
	ItemStack name = Ic2Items.electrolyzer.func_77946_l();
	IDrawable draw;
	IDrawable progress;
	
	public ElectorlyzerRecipeCategory(IGuiHelper helper) {
		// The background is an 80x40 region of the electrolyzer texture whose top-left sits at
		// u=50 (18*2+14), v=20. All slot and draw positions below are relative to this region.
		draw = helper.createDrawable(Ic2Resources.electrolyzer, (18*2 + 14), 20, 80, 40);
		IDrawableStatic prog = helper.createDrawable(Ic2Resources.electrolyzer, 176, 14, 23, 16);
		// The 23x16 arrow from (176,14) is revealed from the left over 250 ticks and is drawn each
		// frame by drawExtras.
		this.progress = helper.createAnimatedDrawable(prog, 250, IDrawableAnimated.StartDirection.LEFT, false);
	}
	
	@Override
	public void drawAnimations(Minecraft minecraft) {

	}
	
	@Override
	public void drawExtras(Minecraft minecraft) {
		this.progress.draw(minecraft, 29, 14);
	}

	@Override
	public IDrawable getBackground() {
		return this.draw;
	}

	@Override
	public String getTitle() {
		return name.func_82833_r();
	}

	@Override
	public String getUid() {
		// This must equal the string that ElectrolyzerRecipeHandler returns, or its recipes are
		// not placed in this category.
		return "electrolyzer";
	}

	@Override
	@Deprecated
	public void setRecipe(IRecipeLayout layout, ElectrolyzerRecipeWrapper recipeWrapper) {}

	@Override
	public void setRecipe(IRecipeLayout recipeLayout, ElectrolyzerRecipeWrapper recipeWrapper, IIngredients ing) {
		IGuiItemStackGroup guiItemStacks = recipeLayout.getItemStacks();
		guiItemStacks.init(0, true, 3, 14);
		// Output slot 1 sits at x = 13+16+16*2 = 61, to the right of the arrow drawn at x=29.
		// Input slot 0 is at x=3, and both slots are at y=14.
		guiItemStacks.init(1, false, (13 + 16 + 16 * 2), 14);
		// Fills both slots from the ingredients the wrapper reported, matched by slot index.
		guiItemStacks.set(ing);
	}

	@Nullable
	@Override
	public IDrawable getIcon() {
		return null;
	}

	@Override
	public List<String> getTooltipStrings(int mouseX, int mouseY) {
		return Collections.emptyList();
	}

}
