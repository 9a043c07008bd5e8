/*
 * A machine's input list, built from single stacks and recipe-input filters; isItemAllowed answers
 * for a stack, isBlackList says which way the list works, and toExp gives it as an IC2 list
 * manager.
 */
package ic2.api.classic.recipe.machine;

import ic2.api.recipe.IListRecipeManager;
import ic2.api.recipe.IRecipeInput;

import java.util.List;

import net.minecraft.item.ItemStack;

/** Which items a machine takes: single items and input filters. */
public interface IMachineFilter {
    void addItem(ItemStack item);

    void addFilter(IRecipeInput filter);

    boolean isItemAllowed(ItemStack stack);

    boolean isBlackList();

    List<ItemStack> getAllEntries();

    boolean removeItem(ItemStack item);

    boolean removeFilter(ItemStack item);

    boolean remove(ItemStack item);

    IListRecipeManager toExp();
}
