// Stand-in for Forestry (forestry): ItemRegistryArboriculture, the tree items the mod makes boxable.
package forestry.arboriculture.items;

import net.minecraft.item.Item;

public class ItemRegistryArboriculture {
    public final Item grafter = new Item(), grafterProven = new Item();
}
