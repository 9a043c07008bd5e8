package ic2.core.block.machine.low.logic.crafter;

import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.OreFilter;
import ic2.core.util.misc.StackUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A crafting recipe of the worktable: one item per grid slot and the vanilla recipe they make. A slot
 * may be switched to take any item of its stack's first ore name.
 */
public class CraftingRecipe {
    /**
     * The grid runs row by row, one item per slot with a count of 1, or null.
     */
    ItemStack[] grid = new ItemStack[9];
    /**
     * ore[i] set means grid slot i matches by ore name instead of the exact item.
     */
    boolean[] ore = new boolean[9];
    IRecipe recipe;
    ItemStack output;

    /**
     * Takes the grid from the first nine slots of the display and the recipe they match.
     */
    public void validate(IRecipe recipe, IHasInventory display) {
        for (int i = 0; i < 9; i++) {
            // Each slot is cut to one item, so the saved grid asks for one per slot whatever stack
            // size was shown.
            grid[i] = display.getStackInSlot(i) == null ? null : StackUtil.copyWithSize(display.getStackInSlot(i), 1);
        }
        // A freshly taken grid starts with no ore slots.
        this.ore = new boolean[9];
        this.recipe = recipe;
    }

    /**
     * Looks the grid up among the crafting recipes; false when it makes nothing (any more).
     */
    public boolean validate(World world) {
        // fillGrid writes into the worktable's shared static crafting inventory. That is why it is
        // cleared right after, leaving nothing behind for the next user.
        InventoryCrafting crafting = fillGrid();
        getOutput(crafting, world);
        crafting.func_174888_l();
        return output != null;
    }

    InventoryCrafting fillGrid() {
        // This is one shared inventory, so a caller must finish with it before any other fillGrid
        // runs.
        InventoryCrafting crafting = TileEntityIndustrialWorktable.crafting;
        for (int i = 0; i < 9; i++) {
            crafting.func_70299_a(i, ItemStack.func_77944_b(grid[i]));
        }
        return crafting;
    }

    /**
     * What the recipe makes from its own grid.
     */
    public ItemStack getFakeOutput(World world) {
        // This also refreshes recipe and output as a side effect.
        validate(world);
        return ItemStack.func_77944_b(output);
    }

    /**
     * What the crafting recipe that matches the given grid makes from it (an ore slot may hold another
     * item than the one it was set with), or null when none matches.
     */
    public ItemStack getOutput(InventoryCrafting table, World world) {
        // Both are reset first, so a grid that no longer matches leaves recipe and output null.
        // The first matching recipe in the manager's list wins.
        recipe = null;
        for (IRecipe entry : CraftingManager.func_77594_a().func_77592_b()) {
            if (entry.func_77569_a(table, world)) {
                recipe = entry;
                break;
            }
        }
        output = recipe == null ? null : recipe.func_77572_b(table);
        return ItemStack.func_77944_b(output);
    }

    public ItemStack[] getRemainingItems(InventoryCrafting table, World world) {
        // This uses the recipe found by the latest getOutput call, and gives null when none
        // matched.
        return recipe == null ? null : recipe.func_179532_b(table);
    }

    /**
     * One filter per used grid slot, with {grid slot, count}.
     */
    public Map<IFilter, int[]> getFilters() {
        Map<IFilter, int[]> filters = new LinkedHashMap<IFilter, int[]>();
        for (int i = 0; i < 9; i++) {
            if (grid[i] != null) {
                int[] ids = OreDictionary.getOreIDs(grid[i]);
                // An ore slot filters by the stack's first ore name. A stack with no ore names
                // keeps an exact item filter even with ore set. Every filter is a new key, so each
                // used slot gets its own entry, in grid order.
                filters.put(ore[i] && ids.length > 0 ? new OreFilter(OreDictionary.getOreName(ids[0])) : new BasicItemFilter(grid[i]), new int[] {i, 1});
            }
        }
        return filters;
    }

    /**
     * Switches a grid slot between its exact item and any item of its ore name.
     */
    public void changeValue(int slot) {
        // Slots outside 0 to 8 are ignored.
        if (slot >= 0 && slot < 9) {
            ore[slot] = !ore[slot];
        }
    }

    /**
     * Puts the grid into the display's first nine slots and the output into the tenth.
     */
    public void applyTo(IHasInventory display, World world) {
        for (int i = 0; i < 9; i++) {
            display.setStackInSlot(i, ItemStack.func_77944_b(grid[i]));
        }
        // The output goes to display slot 9, right after the nine grid slots.
        display.setStackInSlot(9, getFakeOutput(world));
    }

    public ItemStack getDisplayItem() {
        return ItemStack.func_77944_b(output);
    }

    public String getDisplayName() {
        // The name is empty when the grid makes nothing.
        return output == null ? "" : output.func_82833_r();
    }

    public String getDisplayItemName(int slot) {
        return grid[slot] == null ? "" : grid[slot].func_82833_r();
    }

    public void clear() {
        grid = new ItemStack[9];
        ore = new boolean[9];
        recipe = null;
        output = null;
    }

    public CraftingRecipe copy() {
        CraftingRecipe copy = new CraftingRecipe();
        for (int i = 0; i < 9; i++) {
            copy.grid[i] = ItemStack.func_77944_b(grid[i]);
        }
        // The cloned array lets the copy toggle ore slots without touching this one.
        copy.ore = ore.clone();
        // The IRecipe itself is shared between both copies.
        copy.recipe = recipe;
        copy.output = ItemStack.func_77944_b(output);
        return copy;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        // Clearing first means grid slots missing from the saved list end up empty.
        clear();
        NBTTagList list = nbt.func_150295_c("Grid", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            int slot = data.func_74762_e("Slot");
            grid[slot] = ItemStack.func_77949_a(data);
            ore[slot] = data.func_74767_n("Ore");
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < 9; i++) {
            if (grid[i] != null) {
                NBTTagCompound data = new NBTTagCompound();
                grid[i].func_77955_b(data);
                // Only used slots are written. Slot and Ore are stored inside the item's own tag.
                data.func_74768_a("Slot", i);
                data.func_74757_a("Ore", ore[i]);
                list.func_74742_a(data);
            }
        }
        nbt.func_74782_a("Grid", list);
    }
}
