/*
 * Sets out how the recipe viewer shows liquid fuel generator burn entries. The constructor cuts a
 * background, a gauge overlay and an animated flame from the generator texture. setRecipe places a
 * single fluid gauge as the only input. The flame is drawn from drawAnimations, while drawExtras
 * draws nothing. The UID ties this category to LiquidFuelHandler.
 */
package ic2.jeiIntigration.core.machine.liquidFuel;

import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Resources;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IDrawableAnimated;
import mezz.jei.api.gui.IDrawableStatic;
import mezz.jei.api.gui.IGuiFluidStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fluids.FluidStack;

public class LiquidFuelCategory implements IRecipeCategory<LiquidFuelWrapper>{

	IDrawable texture;
	IDrawable overlay;
	IDrawable fuel;
	
	
	public LiquidFuelCategory(IGuiHelper helper) {
		// The background is a 40x63 region from (45,12). The overlay is a 15x57 region from
		// (176,31) laid over the fluid gauge.
		this.texture = helper.createDrawable(Ic2Resources.liquidFuelGenerator, 45, 12, 40, 63);
		this.overlay = helper.createDrawable(Ic2Resources.liquidFuelGenerator, 176, 31, 15, 57);
		
		IDrawableStatic fuelPic = helper.createDrawable(Ic2Resources.liquidFuelGenerator, 176, 0, 14, 14);
		// The 14x14 flame from (176,0) cycles over 1000 ticks starting from the top, with the
		// final flag inverting the fill. It is drawn at (25,23).
		this.fuel = helper.createAnimatedDrawable(fuelPic, 1000, IDrawableAnimated.StartDirection.TOP, true);
	}
	
	@Override
	@Deprecated
	public void drawAnimations(Minecraft minecraft) {
		this.fuel.draw(minecraft, 25, 23);
	}
	
	@Override
	public void drawExtras(Minecraft minecraft) {}
	
	@Override
	public IDrawable getBackground() {
		return this.texture;
	}

	@Nullable
	@Override
	public IDrawable getIcon() {
		return null;
	}
	@Override
	public String getTitle() {
		return Ic2BlockLang.liquidFuelGenerator.getLocalized();
	}
	
	@Override
	public String getUid() {
		// This must match LiquidFuelHandler's UID for burn entries to appear here.
		return "ic2:liquidFuel";
	}

	@Override
	@Deprecated
	public void setRecipe(IRecipeLayout layout, LiquidFuelWrapper recipeWrapper) {
		IGuiFluidStackGroup group = layout.getFluidStacks();
		// Gauge slot 0 is an input at (3,3), 16x58 in size, scaled to a 16000 mB capacity with the
		// overlay drawn on top.
		group.init(0, true, 3, 3, 16, 58, 16000, true, this.overlay);
		// The amount is fixed at 1000 mB, so the gauge fills 1000/16000 = 1/16 of its 58-pixel
		// height, about 3.6 pixels.
		group.set(0, new FluidStack(recipeWrapper.entry.getFluid(), 1000));
	}

	@Override
	public void setRecipe(IRecipeLayout recipeLayout, LiquidFuelWrapper recipeWrapper, IIngredients ingredients) {

		IGuiFluidStackGroup group = recipeLayout.getFluidStacks();
		group.init(0, true, 3, 3, 16, 58, 16000, true, this.overlay);
		// Unlike the older overload, this takes the fluid and its amount from the wrapper's
		// reported ingredients.
		group.set(ingredients);
	}

	@Override
	public List<String> getTooltipStrings(int mouseX, int mouseY) {
		return Collections.emptyList();
	}

}
