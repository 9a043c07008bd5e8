/*
 * For an item that passes the filter, the recycler first looks up an explicit recipe in the base
 * list, ignoring amounts. If there is none, it builds a one-item fallback entry that yields
 * scrapMetal for ore-dictionary metals and scrap for everything else. Null and items the filter
 * rejects give no entry.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IMachineFilter;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.IRecyclerRecipeList;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.core.block.machine.recipes.entries.ScrapMetalOutput;
import ic2.core.block.machine.recipes.entries.ScrapOutput;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class RecyclerRecipeList extends BasicMachineRecipeList implements IRecyclerRecipeList {

	public IMachineFilter filter;
	public MachineOutput scrap;
	public MachineOutput scrapMetal;
	private Set<Integer> metalIDs = new HashSet<>();
	
	public RecyclerRecipeList() {
		super();
		filter = new BasicMachineFilter();
		scrap = new ScrapOutput();
		scrapMetal = new ScrapMetalOutput();
	}
		
	@Override
	public IMachineRecipeList.RecipeEntry getRecipeInAndOutput(ItemStack input, boolean ignore) {
		if(input == null)
			return null;
		if(this.filter.isItemAllowed(input)) {
			RecipeEntry entry = super.getRecipeInAndOutput(input, true);
			if(entry == null)
				if(isMetal(input))
					entry = new RecipeEntry(new RecipeInputItemStack(input, 1), scrapMetal);
				else
					entry = new RecipeEntry(new RecipeInputItemStack(input, 1), scrap);
			// The amount check applies only when ignore is false, and fallback entries need 1, so
			// they pass for any stack whose field_77994_a is at least 1.
			if(!ignore && input.field_77994_a < entry.getInput().getAmount())
				return null;
			return entry;
		} else
			return null;
	}
	
	public boolean isMetal(ItemStack stack) {
		// An ore name that starts with "ingot" or "metal", such as "ingotCopper", marks the stack
		// as metal and caches its ID. IDs that do not match are not cached, so their names are
		// read again on each call.
		for(int oreEntry: OreDictionary.getOreIDs(stack)) {
			if(this.metalIDs.contains(oreEntry))
				return true;
			String name = OreDictionary.getOreName(oreEntry);
			if(name.startsWith("ingot") || name.startsWith("metal")) {
				this.metalIDs.add(oreEntry);
				return true;
			}
		}
		return false;
	}

	@Override
	public IMachineFilter getFilter() {
		return filter;
	}
}
