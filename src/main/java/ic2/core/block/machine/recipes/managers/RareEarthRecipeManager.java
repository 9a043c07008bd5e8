/*
 * Maps items, keyed by ItemWithMeta, to a float value that getEarthValue returns, giving 0 for
 * null or unregistered stacks. A LinkedHashMap serves lookups while recipeList holds entries for
 * listing. Registering an item again overwrites its map value but appends a second list entry.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IRareEarthExtractorRecipeList;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class RareEarthRecipeManager implements IRareEarthExtractorRecipeList {
	
	Map<ItemWithMeta,Float> recipeMap;
	List<EarthEntry> recipeList;
	
	public RareEarthRecipeManager() {
		recipeMap = new LinkedHashMap<ItemWithMeta,Float>();
		recipeList = new ArrayList<EarthEntry>();
	}

	@Override
	public void registerValue(float value, ItemStack... items) {
		if(items == null || items.length == 0)
			return;
		for(ItemStack item: items)
			if(item != null) {
				recipeMap.put(new ItemWithMeta(item), value);
				recipeList.add(new EarthEntry(value, item));
			}
	}

	@Override
	public float getEarthValue(ItemStack stack) {
		if(stack == null)
			return 0;
		Float value = recipeMap.get(new ItemWithMeta(stack));
		if(value == null)
			value = 0.0F;
		return value;
	}

	@Override
	public List<EarthEntry> getRecipeList() {
		return recipeList;
	}

	@Override
	public void removeEntry(ItemStack... stacks) {
		if(stacks == null || stacks.length == 0)
			return;
		for(ItemStack stack: stacks)
			recipeMap.remove(new ItemWithMeta(stack));
		// The list is rebuilt from the map in insertion order, one entry per remaining key, which
		// also drops duplicates left by repeated registerValue calls.
		recipeList = new ArrayList<EarthEntry>(recipeMap.size());
		for(Map.Entry<ItemWithMeta, Float> entry: recipeMap.entrySet())
			recipeList.add(new EarthEntry(entry.getValue(), entry.getKey().toStack()));
	}
}
