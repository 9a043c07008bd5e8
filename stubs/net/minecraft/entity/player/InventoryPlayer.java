// Stand-in for Minecraft 1.10.2 with Forge: InventoryPlayer (slots 0-35 main, 36-39 armour feet to head, 40 off hand; plus the cursor stack).
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public final ItemStack[] field_70460_b = new ItemStack[4];
    public final ItemStack[] field_184439_c = new ItemStack[1];
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack cursor;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack func_70448_g() { return field_70462_a[field_70461_c]; }

    public ItemStack func_70445_o() { return cursor; }

    public void func_70437_b(ItemStack stack) { this.cursor = stack; }

    /**
     * Unlike Minecraft, merging gives the held and off-hand stacks no priority, and the remainder
     * goes whole into the first empty main slot even past the size limit.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) return false;
        int before = stack.field_77994_a;
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
                ItemStack slot = field_70462_a[i];
                if (pass == 0 && slot != null && stack.func_77985_e() && slot.func_77973_b() == stack.func_77973_b() && (!stack.func_77981_g() || slot.func_77960_j() == stack.func_77960_j()) && ItemStack.func_77970_a(slot, stack)) {
                    int moved = Math.min(stack.field_77994_a, Math.min(slot.func_77976_d(), func_70297_j_()) - slot.field_77994_a);
                    if (moved > 0) {
                        slot.field_77994_a += moved;
                        stack.field_77994_a -= moved;
                    }
                } else if (pass == 1 && slot == null) {
                    field_70462_a[i] = stack.func_77946_l();
                    stack.field_77994_a = 0;
                }
            }
        }
        return stack.field_77994_a < before;
    }

    private ItemStack[] array(int index) {
        return index < 36 ? field_70462_a : index < 40 ? field_70460_b : field_184439_c;
    }

    private int offset(int index) { return index < 36 ? index : index < 40 ? index - 36 : index - 40; }

    public int func_70302_i_() { return 41; }

    public ItemStack func_70301_a(int index) { return index < 0 || index >= 41 ? null : array(index)[offset(index)]; }

    public void func_70299_a(int index, ItemStack stack) { array(index)[offset(index)] = stack; }

    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack == null) return null;
        ItemStack part = stack.func_77979_a(count);
        if (stack.field_77994_a <= 0) func_70299_a(index, null);
        return part;
    }

    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        func_70299_a(index, null);
        return stack;
    }

    public int func_70297_j_() { return 64; }

    /**
     * markDirty does nothing here; Minecraft flags the inventory as changed.
     */
    public void func_70296_d() {
    }

    public boolean func_94041_b(int index, ItemStack stack) { return true; }

    public void func_174888_l() {
        for (int i = 0; i < 41; i++) func_70299_a(i, null);
    }
}
