/*
 * Recipe input for a single stack, compared using four flags passed to StackUtil; the required
 * count is only reported by getAmount and is not checked in matches.
 */
package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeInputElectricItem implements IRecipeInput {
    
    ItemStack item;
    int stacksize;
    
    public RecipeInputElectricItem(ItemStack item) {
        // The one-argument form takes the required count from the stack's own size, so a stack of
        // 4 requires 4.
        this(item, item.field_77994_a);
    }
    
    public RecipeInputElectricItem(ItemStack item, int size) {
        this.item = item;
        this.stacksize = size;
    }

    @Override
    public boolean matches(ItemStack subject) {
        return StackUtil.isStackEqual(this.item, subject, true, false, false, true);
    }

    @Override
    public int getAmount() {
        return this.stacksize;
    }

    @Override
    public List<ItemStack> getInputs() {
        List<ItemStack> list = new ArrayList<>();
        list.add(this.item.func_77946_l());
        return list;
    }
    
}
