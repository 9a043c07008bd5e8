// Stand-in for Minecraft 1.10.2 with Forge: InventoryCrafting, the width x height crafting grid (slot = row * width + column).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting implements IInventory {
    private final ItemStack[] stacks;
    private final int width, height;

    public InventoryCrafting(Container container, int width, int height) {
        this.stacks = new ItemStack[width * height];
        this.width = width;
        this.height = height;
    }

    public int func_70302_i_() { return stacks.length; }

    public ItemStack func_70301_a(int slot) { return slot >= 0 && slot < stacks.length ? stacks[slot] : null; }

    public ItemStack func_70463_b(int row, int column) {
        return row >= 0 && row < width && column >= 0 && column < height ? func_70301_a(row + column * width) : null;
    }

    public void func_70299_a(int slot, ItemStack stack) { stacks[slot] = stack; }

    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = stacks[slot];
        if (stack == null || count <= 0) return null;
        ItemStack removed = stack.func_77979_a(count);
        if (stack.field_77994_a <= 0) stacks[slot] = null;
        return removed;
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = stacks[slot];
        stacks[slot] = null;
        return stack;
    }

    public void func_174888_l() {
        for (int i = 0; i < stacks.length; i++) stacks[i] = null;
    }

    public int func_174922_i() { return width; }

    public int func_174923_h() { return height; }
}
