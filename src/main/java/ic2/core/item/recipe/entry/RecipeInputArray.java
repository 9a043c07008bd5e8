/*
 * Recipe input that accepts any one of several item stacks, as long as the offered stack holds at
 * least a fixed count; the candidates are kept in a list and handed out only as fresh copies.
 */
package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeInputArray implements IRecipeInput {
   
    int amount;
    List<ItemStack> list = new ArrayList<>();
    
    /**
     * The varargs stacks are stored as given, not copied, so later changes to them affect
     * matching; calling with no stacks gives an input that never matches.
     */
    public RecipeInputArray(int stackSize, ItemStack... stack) {
        amount = stackSize;
        list.addAll(Arrays.asList(stack));
    }

    @Override
    public boolean matches(ItemStack subject) {
        for(ItemStack stack: list) {
            if(StackUtil.isStackEqual(stack, subject) && subject.field_77994_a >= amount) return true;
        }
        return false;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public List<ItemStack> getInputs() {
        List<ItemStack> copy = new ArrayList<>();
        for(ItemStack stack: list) {
            copy.add(stack.func_77946_l());
        }
        return copy;
    }

}
