/*
 * Stores CraftingRecipe entries in a stack's NBT, each under "Recipe" plus its index inside a
 * "Recipes" compound. saveRecipe creates that compound on first use and overwrites the entry at an
 * index. loadRecipe rebuilds a new recipe from an entry, and deleteRecipe removes one. Indexes are
 * not range-checked here.
 */
package ic2.core.item.tool;

import ic2.core.block.machine.low.logic.crafter.CraftingRecipe;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * The memory stick: nine worktable recipes kept in the stack.
 */
public class ItemMemoryStick extends ItemIC2 implements IBootable {
    public ItemMemoryStick() {
        this.func_77625_d(1);
    }

    @Override
    public void onLoad() {
        Ic2Items.memoryStick = new ItemStack(this);
    }

    /**
     * The recipe stored at the position (0 to 8), or null.
     */
    public static CraftingRecipe loadRecipe(ItemStack stack, int slot) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack).func_74775_l("Recipes");
        // A missing "Recipes" compound reads as an empty one, so an unused stick also returns null
        // here.
        if (!nbt.func_74764_b("Recipe" + slot)) {
            return null;
        }
        CraftingRecipe recipe = new CraftingRecipe();
        recipe.readFromNBT(nbt.func_74775_l("Recipe" + slot));
        return recipe;
    }

    public static void saveRecipe(ItemStack stack, int slot, CraftingRecipe recipe) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        if (!nbt.func_74764_b("Recipes")) {
            nbt.func_74782_a("Recipes", new NBTTagCompound());
        }
        NBTTagCompound data = new NBTTagCompound();
        recipe.writeToNBT(data);
        // Replaces any recipe already saved at that index.
        nbt.func_74775_l("Recipes").func_74782_a("Recipe" + slot, data);
    }

    public static void deleteRecipe(ItemStack stack, int slot) {
        // On a stick with no "Recipes" compound the lookup gives a detached empty compound, so
        // nothing changes.
        StackUtil.getOrCreateNbtData(stack).func_74775_l("Recipes").func_82580_o("Recipe" + slot);
    }
}
