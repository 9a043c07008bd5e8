/*
 * Crafting modifier that adds one enchantment at a set level to a matching item. isStackValid
 * rejects an item that already has that enchantment at the target level or higher. If the item
 * lacks the enchantment, it is also rejected when an enchantment it holds fails compatibility.
 * getOutput then applies the enchantment; no per-grid state is kept, so clear does nothing.
 */
package ic2.core.item.recipe.upgrades;

import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.core.util.misc.StackUtil;

import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;

public class EnchantmentModifier implements ICraftingRecipeList.IRecipeModifier {

    ItemStack toCompare;
    EnchantmentData toAdd;
    boolean usesInput = false;

    public EnchantmentModifier(ItemStack stack, Enchantment ench) {
        this(stack, ench, 1);
    }

    public EnchantmentModifier(ItemStack stack, Enchantment ench, int level) {
        toCompare = stack;
        toAdd = new EnchantmentData(ench, level);
    }

    /**
     * Returns this so it can be chained after construction; only after this call does isOutput
     * claim matching stacks.
     */
    public ICraftingRecipeList.IRecipeModifier setUsesInput() {
        usesInput = true;
        return this;
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isStackValid(ItemStack provided) {
        if (StackUtil.isStackEqual(toCompare, provided)) {
            Map<Enchantment, Integer> enchMap = EnchantmentHelper.func_82781_a(provided);
            // An item without the enchantment reads as level 0. Example: with target level 3, an
            // item at level 2 passes and one at level 3 is rejected.
            int level = enchMap.getOrDefault(toAdd.field_76302_b, 0);
            if(level >0) {
                if(level >= toAdd.field_76303_c)
                    return false;
            } 
            else for (Enchantment entry : enchMap.keySet()) {
                // A held enchantment blocks the upgrade only when the compatibility check fails in
                // both directions.
                if(!toAdd.field_76302_b.func_77326_a(entry) && !entry.func_77326_a(toAdd.field_76302_b))
                    return false;
            }

        }
        // Stacks that do not match toCompare are always accepted.
        return true;
    }

    @Override
    public ItemStack getOutput(ItemStack output, boolean forDisplay) {
        output.func_77966_a(toAdd.field_76302_b, toAdd.field_76303_c);
        return output;
    }

    @Override
    public boolean isOutput(ItemStack possibleOutput) {
        return usesInput && StackUtil.isStackEqual(toCompare, possibleOutput);
    }

}
