// Stand-in for Forestry (forestry): ItemRegistryApiculture, the bee-keeping items the mod makes boxable.
package forestry.apiculture.items;

import net.minecraft.item.Item;

public class ItemRegistryApiculture {
    public final Item frameImpregnated = new Item(), frameProven = new Item(), frameUntreated = new Item(), imprinter = new Item(), scoop = new Item(), smoker = new Item();
}
