// Stand-in for Forestry (forestry): ItemRegistryCore, the core items the mod makes boxable.
package forestry.core.items;

import net.minecraft.item.Item;

public class ItemRegistryCore {
    public final Item circuitboards = new Item(), pipette = new Item(), portableAlyzer = new Item(), solderingIron = new Item(), tubes = new Item(), wrench = new Item();
}
