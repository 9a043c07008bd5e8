/*
 * Crafting modifier that sets a boolean NBT flag on the result. A matching input whose flag
 * already holds the target value is rejected, so the recipe only fires when it would change the
 * flag. Like the enchantment modifier, it keeps no grid state, so clear does nothing.
 */
package ic2.core.item.recipe.upgrades;

import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class FlagModifier implements ICraftingRecipeList.IRecipeModifier {

    ItemStack toCompare;
    String tag;
    boolean result;
    boolean usesInput = false;

    public FlagModifier(ItemStack item, String id, boolean value) {
        toCompare = item;
        tag = id;
        result = value;
    }

    public ICraftingRecipeList.IRecipeModifier setUsesInput() {
        usesInput = true;
        return this;
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isStackValid(ItemStack provided) {
        if(StackUtil.isStackEqual(toCompare, provided)) {
            NBTTagCompound nbt = StackUtil.getNbtData(provided);
            if(nbt.func_74767_n(tag) == result)
                return false;
        }
        return true;
    }

    @Override
    public ItemStack getOutput(ItemStack output, boolean forDisplay) {
        // getOrCreate is used so an output with no tag data still receives the flag.
        StackUtil.getOrCreateNbtData(output).func_74757_a(tag, result);
        return output;
    }

    @Override
    public boolean isOutput(ItemStack possibleOutput) {
        // Without setUsesInput this never claims an output, whatever the stack.
        return usesInput && StackUtil.isStackEqual(toCompare, possibleOutput);
    }
    

}
