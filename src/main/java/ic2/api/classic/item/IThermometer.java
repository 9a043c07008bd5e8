/*
 * Lets an item tell, per stack, whether that stack counts as a thermometer.
 */
package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface IThermometer {
    boolean isThermometer(ItemStack stack);
}
