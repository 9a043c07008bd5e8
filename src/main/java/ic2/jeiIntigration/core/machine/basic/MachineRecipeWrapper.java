/*
 * Holds one machine recipe entry, passes its inputs and outputs to JEI, and draws any info text
 * the entry's output provides. MachineRecipeCategory reads the entry directly in its deprecated
 * setRecipe and goes through getIngredients otherwise.
 */
package ic2.jeiIntigration.core.machine.basic;

import ic2.api.classic.recipe.machine.IMachineRecipeList;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.Vec3i;

public class MachineRecipeWrapper extends BlankRecipeWrapper
{

	IMachineRecipeList.RecipeEntry entry;

	public MachineRecipeWrapper(IMachineRecipeList.RecipeEntry recipe)
	{
		entry = recipe;
	}

	public void getIngredients(IIngredients components)
	{
		// All accepted input stacks go in one inner list, so they share a single input slot and
		// JEI cycles through them.
		components.setInputLists(ItemStack.class, Arrays.asList(new List[]{entry.getInput().getInputs()}));
		// Outputs are listed from the result of copy() rather than from the entry's output object
		// itself.
		components.setOutputs(ItemStack.class, entry.getOutput().copy().getAllOutputs());
	}

	@Override
	public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY)
	{
		// The output decides what to print and where; for each string it passes a position whose x
		// and y are the draw point and whose z is the colour.
		BiConsumer<String, Vec3i> consumer = new BiConsumer<String, Vec3i>() {
			
			@Override
			public void accept(String text, Vec3i pos) 
			{
    			FontRenderer fontRendererObj = minecraft.field_71466_p;
    			fontRendererObj.func_78256_a(text);
    			// The third coordinate carries the text colour.
    			fontRendererObj.func_78276_b(text, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    		}
		};
		entry.getOutput().onJEIInfo(consumer);
	}
}
