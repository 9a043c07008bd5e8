package ic2.api.classic.trading;

import ic2.api.recipe.IRecipeInput;

import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * The stock a trade pays from and delivers into.
 */
public interface ITradeInventory {
    int getSlotCount();

    ItemStack getItemStack(int slot);

    int getItemCount(IRecipeInput type);

    void addItem(ItemStack stack);

    /**
     * Returns the stacks taken out of the stock.
     */
    List<ItemStack> removeItems(IRecipeInput type, int amount);
}
