package ic2.api.recipe;

import net.minecraft.item.ItemStack;

/**
 * An ingredient: which stacks match it and how many it takes.
 */
public interface IRecipeInput {
    boolean matches(ItemStack stack);

    int getAmount();
}
