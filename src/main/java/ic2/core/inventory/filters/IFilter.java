/*
 * A yes-or-no test on an item stack; the filters here combine these.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

public interface IFilter {
    boolean matches(ItemStack stack);
}
