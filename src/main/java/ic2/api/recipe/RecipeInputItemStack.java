package ic2.api.recipe;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/** Accepts one item at one meta, or at any meta when the stack's meta is the wildcard. */
public class RecipeInputItemStack implements IRecipeInput {
    public final ItemStack input;
    public final int amount;

    public RecipeInputItemStack(ItemStack stack) {
        this(stack, stack.field_77994_a);
    }

    public RecipeInputItemStack(ItemStack stack, int amount) {
        this.input = stack.func_77946_l();
        this.amount = amount;
    }

    @Override
    public boolean matches(ItemStack subject) {
        return subject != null && subject.func_77973_b() == input.func_77973_b() && (subject.func_77960_j() == input.func_77960_j() || input.func_77960_j() == OreDictionary.WILDCARD_VALUE);
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public List<ItemStack> getInputs() {
        return Arrays.asList(input.func_77946_l());
    }
}
