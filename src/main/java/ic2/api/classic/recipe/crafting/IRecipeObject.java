package ic2.api.classic.recipe.crafting;

import java.util.List;

import net.minecraft.item.ItemStack;

/** One ingredient of a crafting recipe: its grid slot (-1 for shapeless), the stacks it takes and how many. */
public interface IRecipeObject {
    int getSlot();

    List<ItemStack> getItems();

    /**
     * How many items of a stack one craft takes.
     */
    int getStackSize();
}
