/*
 * Matches stacks by ore dictionary name: a stack matches when any of its ore ids equals the id of
 * the stored name. Its listed inputs are copies of each stack registered under that name, resized
 * to the recipe's amount.
 */
package ic2.api.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/** Accepts every stack filed under an ore dictionary name. */
public class RecipeInputOreDict implements IRecipeInput {
    public final String input;
    public final int amount;

    public RecipeInputOreDict(String input) {
        this(input, 1);
    }

    public RecipeInputOreDict(String input, int amount) {
        this.input = input;
        this.amount = amount;
    }

    @Override
    public boolean matches(ItemStack subject) {
        // The id is looked up again on each call, so ores registered after this input was made are
        // still seen.
        int id = OreDictionary.getOreID(input);
        for (int oreID : OreDictionary.getOreIDs(subject)) if (oreID == id) return true;
        return false;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public List<ItemStack> getInputs() {
        List<ItemStack> list = new ArrayList<ItemStack>();
        for (ItemStack ore : OreDictionary.getOres(input, false)) {
            // Each registered stack is copied and the copy is resized, so the ore dictionary's own
            // stacks keep their size; with amount 3, every listed stack has size 3.
            ItemStack copy = ore.func_77946_l();
            copy.field_77994_a = amount;
            list.add(copy);
        }
        return list;
    }
}
