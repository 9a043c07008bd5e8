/*
 * Holds only the name, slot and count; the stacks come from Forge's ore dictionary on every
 * getItems call.
 */
package ic2.api.classic.recipe.crafting;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/** An ingredient named by ore dictionary name; its stacks are read when asked. */
public class RecipeOreObject implements IRecipeObject {
    final String ore;
    final int slot;
    final int amount;

    public RecipeOreObject(String ore, int slot, int amount) {
        this.ore = ore;
        this.slot = slot;
        this.amount = amount;
    }

    @Override
    public int getSlot() {
        return slot;
    }

    @Override
    public List<ItemStack> getItems() {
        // Not cached, so stacks registered under the name after this object was built still
        // appear.
        return OreDictionary.getOres(ore, false);
    }

    @Override
    public int getStackSize() {
        return amount;
    }
}
