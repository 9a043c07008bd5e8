/*
 * A JEI recipe category for a machine with one input and one output, built from a caller-supplied
 * GUI texture, uid and display stack. The constructor cuts a background and two animated overlays
 * out of that texture. JEI then reads the background, title and uid, calls drawAnimations while
 * the recipe is shown, and calls setRecipe to create the slots and fill them from a
 * MachineRecipeWrapper. The title is read from the stored stack, so one class can serve several
 * machines whose textures share this layout.
 */
package ic2.jeiIntigration.core.machine.basic;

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

public class MachineRecipeCategory implements IRecipeCategory<MachineRecipeWrapper>
{

	String id;
	ItemStack name;
	IDrawable draw;
	IDrawable progress;
	IDrawable charge;

	public MachineRecipeCategory(IGuiHelper helper, String recipeID, ItemStack stack,
								 ResourceLocation texture)
	{
		// Background is the 90x60 region at (50,15) of the texture; every slot and overlay
		// position below is relative to this crop.
		draw = helper.createDrawable(texture, 50, 15, 90, 60);
		id = recipeID;
		name = stack;
		// Progress arrow is the 23x16 region at (176,14), animated at 150 ticks per cycle starting
		// from the left with the inverted flag off.
		IDrawableStatic progressPic = helper.createDrawable(texture, 176, 14, 23, 16);
		progress = helper.createAnimatedDrawable(progressPic, 150, IDrawableAnimated.StartDirection.LEFT,
				false);
		// Charge icon is the 13x14 region at (176,0), 500 ticks per cycle from the top with the
		// inverted flag on, so it runs the other way from the arrow.
		IDrawableStatic chargePic = helper.createDrawable(texture, 176, 0, 13, 14);
		charge = helper.createAnimatedDrawable(chargePic, 500, IDrawableAnimated.StartDirection.TOP, true);
	}

	public void drawAnimations(Minecraft mc)
	{
		progress.draw(mc, 29, 19);
		charge.draw(mc, 6, 21);
	}
	
	public void drawExtras(Minecraft mc)
	{
	}

	public IDrawable getBackground()
	{
		return draw;
	}

	public String getTitle()
	{
		return name.func_82833_r();
	}

	public String getUid()
	{
		return id;
	}

	/**
	 * This deprecated overload places slots at (0,6) and (111,24), not the positions the
	 * IIngredients overload uses, and reads stacks straight from the wrapper's entry.
	 */
	@Override
	@Deprecated
	public void setRecipe(IRecipeLayout layout, MachineRecipeWrapper wrapper)
	{
		IGuiItemStackGroup guiItemStacks = layout.getItemStacks();

		// Creates the slots and points to their start point on the GUI.
		guiItemStacks.init(0, true, 0, 6);
		guiItemStacks.init(1, false, 111, 24);
		// Sets all stacks to the slots.
		guiItemStacks.set(0, wrapper.entry.getInput().getInputs());
		guiItemStacks.set(1, wrapper.entry.getOutput().getAllOutputs());
	}

	@Override
	public void setRecipe(IRecipeLayout layout, MachineRecipeWrapper wrapper, IIngredients ingridient)
	{
		// Creates the slots and points to their start point on the GUI.
		IGuiItemStackGroup guiItemStacks = layout.getItemStacks();
		// Slot 0 is the input and slot 1 the output; set(ingridient) fills them from the single
		// input list and the outputs given by MachineRecipeWrapper.getIngredients.
		guiItemStacks.init(0, true, 5, 1);
		guiItemStacks.init(1, false, 65, 19);
		// Sets all stacks to the slots.
		guiItemStacks.set(ingridient);
	}

	@Nullable
	public IDrawable getIcon()
	{
		return null;
	}

	/**
	 * No tooltip text at any mouse position.
	 */
	public List<String> getTooltipStrings(int mouseX, int mouseY)
	{
		return Collections.emptyList();
	}

}
