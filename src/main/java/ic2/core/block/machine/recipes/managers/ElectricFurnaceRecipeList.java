/*
 * Smelting recipe list for the electric furnace that copies every FurnaceRecipes smelting pair
 * into the base list, with its experience, on the first lookup, listing or removal. Each of those
 * five methods sets init before calling init(), so the copy runs at most once per instance, even
 * if init() throws. With the share flag on, recipes added through addRecipe are also registered
 * with FurnaceRecipes.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineExpOutput;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.core.IC2;

import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;

public class ElectricFurnaceRecipeList extends BasicMachineRecipeList {

	boolean init = false;
	/**
	 * Read once, when the list is constructed, so later config changes do not reach it.
	 */
	boolean autoAddToVanilla = IC2.config.getFlag("enableFurnaceRecipeVanillaShare");

	@Override
	public void addRecipe(IRecipeInput input, MachineOutput output) {
		super.addRecipe(input, output);
		if(autoAddToVanilla) {
			assert(input != null && input.getInputs().size() == 1);
			assert (output != null && output.getAllOutputs().size() == 1);
			// Only the first input and the first output are shared, and the asserts guarding that
			// run only when JVM assertions are enabled.
			FurnaceRecipes.func_77602_a().func_151394_a(input.getInputs().get(0), output.getAllOutputs().get(0), output.getExperienceOutput());
		}
	}
	
	@Override
	public IMachineRecipeList.RecipeEntry getRecipeInAndOutput(ItemStack input, boolean ignore) {
		if(!init) {
			init = true;
			init();
		}
		return super.getRecipeInAndOutput(input, ignore);
	}
	
	@Override
	public List<RecipeEntry> getRecipeMap() {
		if(!init) {
			init = true;
			init();
		}
		return super.getRecipeMap();
	}
	
	@Override
	public List<RecipeEntry> removeRecipe(IRecipeInput input) {
		if(!init) {
			init = true;
			init();
		}
		return super.removeRecipe(input);
	}
	
	@Override
	public IMachineRecipeList.RecipeEntry removeRecipe(ItemStack stack) {
		if(!init) {
			init = true;
			init();
		}
		return super.removeRecipe(stack);
	}
	
	@Override
	public void removeRecipe(IMachineRecipeList.RecipeEntry entry) {
		if(!init) {
			init = true;
			init();
		}
		super.removeRecipe(entry);
	}
	
	protected void init() {
		FurnaceRecipes list = FurnaceRecipes.func_77602_a();
		// Calls super.addRecipe so the copied vanilla pairs are not written back to
		// FurnaceRecipes.
		for(Map.Entry<ItemStack,ItemStack> entry: list.func_77599_b().entrySet())
			super.addRecipe(new RecipeInputItemStack(entry.getKey()), new MachineExpOutput(null, list.func_151398_b(entry.getValue()), entry.getValue()));
	}
}
