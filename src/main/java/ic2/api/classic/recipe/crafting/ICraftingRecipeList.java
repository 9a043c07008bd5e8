package ic2.api.classic.recipe.crafting;

import net.minecraft.item.ItemStack;

/** The mod's crafting recipes. */
public interface ICraftingRecipeList {
    /** Changes a recipe's result from the stacks in the grid. */
    interface IRecipeModifier {
        /** Forgets the stacks of the last grid. */
        void clear();

        /** Whether the grid stack may be used; the modifier notes what it needs. */
        boolean isStackValid(ItemStack provided);

        /**
         * forDisplay is true when the result is only shown and not crafted.
         */
        ItemStack getOutput(ItemStack output, boolean forDisplay);

        /** Whether the grid stack is the one the result is made from. */
        boolean isOutput(ItemStack possibleOutput);
    }
}
