/*
 * Lets an item tell, per stack, whether that stack counts as an EU reader.
 */
package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface IEUReader {
    boolean isEUReader(ItemStack stack);
}
