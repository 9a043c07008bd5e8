package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

/**
 * Charge recipes are keyed by the input item and discharge recipes by the output item, so a single
 * entry can be found from either end.
 */
public class ElectrolyzerRecipeList implements IElectrolyzerRecipeList {

	public Map<ItemWithMeta, IElectrolyzerRecipeList.RecipeEntry> chargeMap;
	public Map<ItemWithMeta, IElectrolyzerRecipeList.RecipeEntry> dischargeMap;
	public List<IElectrolyzerRecipeList.RecipeEntry> recipeList;
	
	public ElectrolyzerRecipeList() {
		chargeMap = new HashMap<ItemWithMeta, IElectrolyzerRecipeList.RecipeEntry>();
		dischargeMap = new HashMap<ItemWithMeta, IElectrolyzerRecipeList.RecipeEntry>();
		recipeList = new ArrayList<IElectrolyzerRecipeList.RecipeEntry>();
	}
	
	/**
	 * Add a recipe to this recipe manager
	 * 
	 * @param input Input Item to be discharged or charged.
	 * @param output Output Item when an Item is discharged or charged.
	 * @param energy Energy this recipe requires
	 */
	@Override
	public void addBothRecipe(ItemStack input, ItemStack output, int energy) {
		// Null stacks and zero energy are ignored without error; negative energy is still
		// accepted.
		if(input == null || output == null || energy == 0)
			return;
		
		RecipeEntry entry = new IElectrolyzerRecipeList.RecipeEntry(input, output, energy, true, false);
		chargeMap.put(new ItemWithMeta(input), entry);
		// A two-way recipe goes into both maps but is listed only once in recipeList.
		dischargeMap.put(new ItemWithMeta(output), entry);
		recipeList.add(entry);
	}
	
	/**
	 * Add a recipe where you want simply just to charge an Item
	 * 
	 * @param input Input non-charged Item.
	 * @param output Output when it is charged.
	 * @param energy Energy this recipe requires
	 */
	@Override
	public void addChargeRecipe(ItemStack input, ItemStack output, int energy) {
		if(input == null || output == null || energy == 0)
			return;
		
		RecipeEntry entry = new IElectrolyzerRecipeList.RecipeEntry(input, output, energy, false, true);
		chargeMap.put(new ItemWithMeta(input), entry);
		recipeList.add(entry);
	}
	
	/**
	 * Add a recipe where you want simply just to discharge an Item
	 * 
	 * @param input Input charged Item.
	 * @param output Output when it is discharged.
	 * @param energy Energy this recipe requires
	 */
	@Override
	public void addDischargeRecipe(ItemStack input, ItemStack output, int energy) {
		if(input == null || output == null || energy == 0)
			return;
		// Held the way round of a two-way recipe, charged item as the entry's output, and keyed by it.
		RecipeEntry entry = new IElectrolyzerRecipeList.RecipeEntry(output, input, energy, false, false);
		dischargeMap.put(new ItemWithMeta(input), entry);
		recipeList.add(entry);
	}

	@Override
	public List<IElectrolyzerRecipeList.RecipeEntry> getRecipeList() {
		return recipeList;
	}

	@Override
	public void removeRecipe(ItemStack stack, boolean input, boolean both) {
		// A recipe leaves recipeList once neither lookup map holds it.
		IElectrolyzerRecipeList.RecipeEntry entry;
		if(input) {
			entry = chargeMap.remove(new ItemWithMeta(stack));
			if(both && entry != null)
				dischargeMap.remove(new ItemWithMeta(entry.getOutput()));
		} else {
			entry = dischargeMap.remove(new ItemWithMeta(stack));
			if(both && entry != null)
				chargeMap.remove(new ItemWithMeta(entry.getInput()));
		}
		if(!chargeMap.containsValue(entry) && !dischargeMap.containsValue(entry))
			recipeList.remove(entry);
	}
	
	@Override
	public IElectrolyzerRecipeList.RecipeEntry getOutput(ItemStack stack, boolean input) {
		if(stack == null)
			return null;
		ItemWithMeta meta = new ItemWithMeta(stack);
		IElectrolyzerRecipeList.RecipeEntry entry = input ? chargeMap.get(meta) : dischargeMap.get(meta);
		if(entry == null)
			return null;
		// The stack must hold at least the recipe's count of the side being matched, for example 2
		// needed against 1 held gives null.
		if((input ? entry.getInput() : entry.getOutput()).field_77994_a > stack.field_77994_a)
			return null;
		return entry;
	}
}
