package ic2.api.recipe;

import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/** Accepts one item at one meta, or at any meta when the stack's meta is the wildcard. */
public class RecipeInputItemStack implements IRecipeInput {
    public final ItemStack input;
    public final int amount;

    /**
     * The amount comes from the given stack, so build that stack with the count the recipe should
     * consume.
     */
    public RecipeInputItemStack(ItemStack stack) {
        this(stack, stack.field_77994_a);
    }

    public RecipeInputItemStack(ItemStack stack, int amount) {
        this.input = stack.func_77946_l();
        this.amount = amount;
    }

    @Override
    public boolean matches(ItemStack subject) {
        return StackUtil.isStackEqual(input, subject, true, true);
    }

    @Override
    public int getAmount() {
        return amount;
    }

    /**
     * Builds a new one-element list on every call.
     */
    @Override
    public List<ItemStack> getInputs() {
        return Arrays.asList(input.func_77946_l());
    }
}
