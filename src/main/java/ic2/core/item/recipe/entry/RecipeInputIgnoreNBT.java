/*
 * Recipe input for one stack that keeps a private copy, compares it using the two-flag StackUtil
 * check, and reports the count through getAmount without testing it in matches.
 */
package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeInputIgnoreNBT implements IRecipeInput {
    
    ItemStack item;
    int amount;
    
    public RecipeInputIgnoreNBT(ItemStack stack) {
        this(stack, stack.field_77994_a);
    }
    
    public RecipeInputIgnoreNBT(ItemStack stack, int count) {
        // Copying here means the caller can reuse or change the stack it passed without altering
        // what this input matches.
        this.item = stack.func_77946_l();
        this.amount = count;
    }

    @Override
    public boolean matches(ItemStack subject) {
        return StackUtil.isStackEqual(item, subject, false, true);
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public List<ItemStack> getInputs() {
        List<ItemStack> list = new ArrayList<>();
        list.add(this.item.func_77946_l());
        return list;
    }

}
