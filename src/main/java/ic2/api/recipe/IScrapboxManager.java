/*
 * Lets callers add drops with a chance, draw a drop for an input stack, and read the table.
 */
package ic2.api.recipe;

import java.util.Map;

import net.minecraft.item.ItemStack;

/** The scrap box's drop table. */
public interface IScrapboxManager {
    void addDrop(ItemStack drop, float rawChance);

    ItemStack getDrop(ItemStack input, boolean adjustInput);

    Map<ItemStack, Float> getDrops();
}
