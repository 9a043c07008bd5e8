/*
 * Holds up to 27 worktable recipes by slot and exposes them as a read-only inventory whose stacks
 * are each recipe's current output. saveRecipe stores the given reference, while getCopy returns a
 * copy built by CraftingRecipe.copy, so edits to that copy do not affect the list. A recipe read
 * from NBT has a cleared output, so it shows no stack until validateRecipes has it recompute one.
 */
package ic2.core.block.machine.low.logic.crafter;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

/**
 * The worktable's 27 stored recipes, shown as an inventory of their outputs.
 */
public class CraftList implements IHasInventory {
    /**
     * The array index is the slot number; an empty slot holds null.
     */
    final CraftingRecipe[] recipes = new CraftingRecipe[27];

    public void saveRecipe(int slot, CraftingRecipe recipe) {
        recipes[slot] = recipe;
    }

    public void deleteRecipe(int slot) {
        recipes[slot] = null;
    }

    public CraftingRecipe getCopy(int slot) {
        return recipes[slot] == null ? null : recipes[slot].copy();
    }

    /**
     * Drops the recipes of disabled slots and those that no longer make anything.
     */
    public void validateRecipes(World world, boolean[] enabled) {
        for (int i = 0; i < recipes.length; i++) {
            // enabled needs an entry for each of the 27 slots. validate(World) also refreshes the
            // recipe's matched recipe and its output from the current crafting registry.
            if (recipes[i] != null && (!enabled[i] || !recipes[i].validate(world))) {
                recipes[i] = null;
            }
        }
    }

    /**
     * The first stored recipe whose output the filter takes.
     */
    public CraftingRecipe getFromFilter(IFilter filter) {
        // Slots are checked in index order, so the lowest slot wins when several outputs pass the
        // filter. Recipes without an output are skipped.
        for (CraftingRecipe recipe : recipes) {
            if (recipe != null && recipe.output != null && filter.matches(recipe.output)) {
                return recipe;
            }
        }
        return null;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return recipes[slot] == null ? null : recipes[slot].getDisplayItem();
    }

    /**
     * Writes are ignored and canInsert refuses everything, so the contents change only through
     * saveRecipe, deleteRecipe and validateRecipes.
     */
    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
    }

    @Override
    public int getSlotCount() {
        return recipes.length;
    }

    @Override
    public int getMaxStackSize(int slot) {
        return 64;
    }

    @Override
    public boolean canInsert(int slot, ItemStack stack) {
        return false;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        NBTTagList list = nbt.func_150295_c("Recipes", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            CraftingRecipe recipe = new CraftingRecipe();
            recipe.readFromNBT(data);
            recipes[data.func_74762_e("Index")] = recipe;
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        // Only filled slots are written, each tagged with its slot number as Index. Because of
        // that tag, readFromNBT puts every recipe back in its own slot even when there are gaps
        // between them.
        for (int i = 0; i < recipes.length; i++) {
            if (recipes[i] != null) {
                NBTTagCompound data = new NBTTagCompound();
                recipes[i].writeToNBT(data);
                data.func_74768_a("Index", i);
                list.func_74742_a(data);
            }
        }
        nbt.func_74782_a("Recipes", list);
    }
}
