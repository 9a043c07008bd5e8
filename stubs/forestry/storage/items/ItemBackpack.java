// Stand-in for Forestry (forestry): ItemBackpack, the item of Forestry's backpacks.
package forestry.storage.items;

import net.minecraft.item.Item;

public class ItemBackpack extends Item {
}
