/*
 * The one JEI category with uid "canner", fed by the fill, food, repair, fuel and fuelable
 * handlers. It draws a crop of the canner GUI texture with an animated arrow, takes its title from
 * the canner item stack, and lays out two stacked input slots and one output slot that are filled
 * from the wrapper's IIngredients.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.core.platform.registry.Ic2Items;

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
import net.minecraft.util.ResourceLocation;

public class CannerRecipeCategory implements IRecipeCategory<CannerRecipeWrapper>
{
	ItemStack name;
	IDrawable background;
	IDrawable animation;

	public CannerRecipeCategory(IGuiHelper helper)
	{
		name = Ic2Items.canner.func_77946_l();
		ResourceLocation location = new ResourceLocation("ic2", "textures/guiSprites/GUICanner.png");
		// Background is the 75x60 region at (65,15) of the canner texture; slot and arrow
		// positions are relative to it.
		this.background = helper.createDrawable(location, 65, 15, 75, 60);
		IDrawableStatic draw = helper.createDrawable(location, 176, 14, 34, 13);
		// Arrow is the 34x13 region at (176,14), 150 ticks per cycle from the left.
		this.animation = helper.createAnimatedDrawable(draw, 150, IDrawableAnimated.StartDirection.LEFT, false);
	}

	public void drawAnimations(Minecraft mc)
	{
		animation.draw(mc, 9, 21);	
	}
	
	public void drawExtras(Minecraft mc)
	{
	}

	public IDrawable getBackground()
	{
		return this.background;
	}

	public String getTitle()
	{
		return this.name.func_82833_r();
	}

	public String getUid()
	{
		return "canner";
	}

	/**
	 * Deprecated overload does nothing; slots are only set up in the IIngredients overload.
	 */
	@Override
	@Deprecated
	public void setRecipe(IRecipeLayout layout, CannerRecipeWrapper wrapper)
	{
	}

	@Override
	public void setRecipe(IRecipeLayout layout, CannerRecipeWrapper wrapper, IIngredients ing)
	{
		IGuiItemStackGroup guiItemStacks = layout.getItemStacks();
		// Slots 0 and 1 are inputs at (3,1) and (3,37), slot 2 is the output; set(ing) fills the
		// inputs in the order the wrapper lists them.
		guiItemStacks.init(0, true, 3, 1);
		guiItemStacks.init(1, true, 3, 37);
		guiItemStacks.init(2, false, 53, 19);
		guiItemStacks.set(ing);
	}
	
	@Nullable
	public IDrawable getIcon()
	{
		return null;
	}

	public List<String> getTooltipStrings(int mouseX, int mouseY)
	{
		return Collections.emptyList();
	}
}
