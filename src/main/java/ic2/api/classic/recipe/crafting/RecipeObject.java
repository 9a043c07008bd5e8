/*
 * One recipe ingredient with a fixed list of stacks, a grid slot and a count.
 */
package ic2.api.classic.recipe.crafting;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeObject implements IRecipeObject {
    final int slot;
    final List<ItemStack> items;
    final int amount;

    public RecipeObject(int slot, ItemStack... items) {
        // The count is read from the first given stack; with no stacks given it is 1.
        this(slot, Arrays.asList(items), items.length > 0 ? items[0].field_77994_a : 1);
    }

    public RecipeObject(int slot, List<ItemStack> items, int amount) {
        this.slot = slot;
        this.items = items;
        this.amount = amount;
    }

    @Override
    public int getSlot() {
        return slot;
    }

    @Override
    public List<ItemStack> getItems() {
        return items;
    }

    @Override
    public int getStackSize() {
        return amount;
    }
}
