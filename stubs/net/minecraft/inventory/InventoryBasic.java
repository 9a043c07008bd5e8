// Stand-in for Minecraft 1.10.2 with Forge: InventoryBasic (a plain array of slots).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {
    private final ItemStack[] stacks;

    public InventoryBasic(String title, boolean customName, int size) {
        this.stacks = new ItemStack[size];
    }

    public int func_70302_i_() { return stacks.length; }

    public ItemStack func_70301_a(int index) { return index >= 0 && index < stacks.length ? stacks[index] : null; }

    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack == null) return null;
        ItemStack part = stack.func_77979_a(count);
        if (stack.field_77994_a <= 0) stacks[index] = null;
        func_70296_d();
        return part;
    }

    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        if (stack != null) stacks[index] = null;
        return stack;
    }

    /**
     * Minecraft trims an oversized stack to the stack limit here; this stub stores it unchanged.
     */
    public void func_70299_a(int index, ItemStack stack) {
        stacks[index] = stack;
        func_70296_d();
    }

    public int func_70297_j_() { return 64; }

    /**
     * Empty here; Minecraft tells its change listeners.
     */
    public void func_70296_d() {
    }

    public boolean func_94041_b(int index, ItemStack stack) { return true; }

    public void func_174888_l() {
        for (int i = 0; i < stacks.length; i++) stacks[i] = null;
    }
}
