/*
 * Lets any IRecipeInput act as a stack filter by delegating to its matches, after first rejecting
 * null stacks.
 */
package ic2.core.inventory.filters;

import ic2.api.recipe.IRecipeInput;

import net.minecraft.item.ItemStack;

public class InputFilter implements IFilter {
    IRecipeInput input;

    public InputFilter(IRecipeInput filter) {
        this.input = filter;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null) return false;
        return input.matches(toMatch);
    }
}
