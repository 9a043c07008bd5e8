/*
 * Lets an item tell, per stack, whether it works as a crop analyzer.
 */
package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface ICropAnalyzer {
    boolean isCropAnalyzer(ItemStack stack);
}
