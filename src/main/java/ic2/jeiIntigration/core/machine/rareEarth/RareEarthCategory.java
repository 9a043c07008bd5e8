/*
 * Sets out how the recipe viewer shows rare earth extractor entries. The constructor cuts a
 * background and three animated pieces from the extractor texture: a progress arrow, a charge
 * indicator and a thin overall bar. drawAnimations draws all three, and setRecipe places one input
 * slot and one output slot. Both setRecipe overloads use the same slot indices, but their output
 * positions differ by one pixel in each direction. The UID links this category to
 * RareEarthHandler.
 */
package ic2.jeiIntigration.core.machine.rareEarth;

import ic2.core.platform.lang.storage.Ic2BlockLang;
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

public class RareEarthCategory implements IRecipeCategory<RareEarthWrapper>{

	IDrawable gui;
	IDrawable progress;
	IDrawable totalProgress;
	IDrawable charge;
	
	public RareEarthCategory(IGuiHelper helper) {
		
		// The 164x64 background comes from (4,8), and every draw and slot position below is
		// relative to it.
		this.gui = helper.createDrawable(Ic2Resources.rareEarthExtactor, 4, 8, 164, 64);
		IDrawableStatic progressPic = helper.createDrawable(Ic2Resources.rareEarthExtactor, 176, 14, 23, 16);
		// The 23x16 arrow from (176,14) fills from the left over 150 ticks.
		this.progress = helper.createAnimatedDrawable(progressPic, 150, IDrawableAnimated.StartDirection.LEFT, false);
		
		IDrawableStatic chargePic = helper.createDrawable(Ic2Resources.rareEarthExtactor, 176, 0, 13, 14);
		// The 13x14 indicator from (176,0) runs for 500 ticks starting from the top, with the fill
		// inverted.
		this.charge = helper.createAnimatedDrawable(chargePic, 500, IDrawableAnimated.StartDirection.TOP, true);
		
		IDrawableStatic totalProgressPic = helper.createDrawable(Ic2Resources.rareEarthExtactor, 7, 168, 162, 2);
		// The 162x2 bar from (7,168) fills from the left over 500 ticks, the same cycle length as
		// the charge indicator.
		this.totalProgress = helper.createAnimatedDrawable(totalProgressPic, 500, IDrawableAnimated.StartDirection.LEFT, false);
	
	}
	
	@Override
	@Deprecated
	public void drawAnimations(Minecraft minecraft) {
		this.progress.draw(minecraft, 75, 26);
		this.charge.draw(minecraft, 52, 28);
		// Drawn at (3,4), the bar spans 162 of the background's 164 pixels of width.
		this.totalProgress.draw(minecraft, 3, 4);
	}

	@Override
	public void drawExtras(Minecraft minecraft) {}
	
	@Override
	public IDrawable getBackground() {
		return this.gui;
	}

	@Nullable
	@Override
	public IDrawable getIcon() {
		return null;
	}

	@Override
	public String getTitle() {
		return Ic2BlockLang.rareEarthExtractor.getLocalized();
	}

	@Override
	public String getUid() {
		return "ic2:rareEarth";
	}

	@Override
	@Deprecated
	public void setRecipe(IRecipeLayout layout, RareEarthWrapper recipeWrapper) {
		IGuiItemStackGroup guiItemStacks = layout.getItemStacks();
		guiItemStacks.init(0, true, 51, 8);
		// Puts the output slot at (112, 9+6+3+9 = 27), while the newer overload uses (111, 26).
		guiItemStacks.init(1, false, 112, 9 + 6 + 3 + 9);
		guiItemStacks.set(0, recipeWrapper.entry.getItem().func_77946_l());
		// The output is always rare earth dust, whatever the input item is.
		guiItemStacks.set(1, Ic2Items.rareEarthDust.func_77946_l());
	}

	@Override
	public void setRecipe(IRecipeLayout recipeLayout, RareEarthWrapper recipeWrapper, IIngredients ingredients) {

		IGuiItemStackGroup guiItemStacks = recipeLayout.getItemStacks();
		guiItemStacks.init(0, true, 51, 8);
		// Here y = 9+5+3+9 = 26. Both slots are filled from the wrapper's ingredients rather than
		// from fixed stacks.
		guiItemStacks.init(1, false, 111, 9 + 5 + 3 + 9);
		guiItemStacks.set(ingredients);
	}

	@Override
	public List<String> getTooltipStrings(int mouseX, int mouseY) {
		return Collections.emptyList();
	}

}
