/*
 * A predicate over items that registers each Forestry backpack it is given with BoxableItems as a
 * side effect and answers true. For every other item it does nothing and answers false.
 */
package ic2.fsIntigration.core;

import com.google.common.base.Predicate;

import forestry.storage.items.ItemBackpack;

import ic2.core.item.recipe.BoxableItems;

import net.minecraft.item.Item;

/**
 * Makes Forestry's backpacks storable in the tool box.
 */
public class BackpackBoxable implements Predicate<Item> {
	@Override
	public boolean apply(Item item) {
		if (item instanceof ItemBackpack) {
			// Registration happens inside apply, so every call with a backpack calls registerItem,
			// not only the first.
			BoxableItems.instance.registerItem(item);
			return true;
		}
		return false;
	}
}
