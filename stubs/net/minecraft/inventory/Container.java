// Stand-in for Minecraft 1.10.2 with Forge: Container (slots, listeners kept in sync, shift-click and plain clicks).
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<ItemStack> field_75153_a = new ArrayList<ItemStack>();
    public List<Slot> field_75151_b = new ArrayList<Slot>();
    public int field_75152_c;
    protected List<IContainerListener> field_75149_d = new ArrayList<IContainerListener>();

    /**
     * Unlike Minecraft, the slot is not given its index as its slot number.
     */
    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    /**
     * Unlike Minecraft, the listener is not sent the whole inventory at once; only slots whose
     * stack differs from the cached one are sent.
     */
    public void func_75132_a(IContainerListener listener) {
        if (field_75149_d.contains(listener)) throw new IllegalArgumentException("Listener already listening");
        field_75149_d.add(listener);
        func_75142_b();
    }

    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack stack = field_75151_b.get(i).func_75211_c();
            if (!ItemStack.func_77989_b(field_75153_a.get(i), stack)) {
                ItemStack copy = ItemStack.func_77944_b(stack);
                field_75153_a.set(i, copy);
                for (IContainerListener listener : field_75149_d) listener.func_71111_a(this, i, copy);
            }
        }
    }

    public Slot func_75139_a(int index) { return field_75151_b.get(index); }

    public abstract boolean func_75145_c(EntityPlayer player);

    public void func_75130_a(IInventory inventory) { func_75142_b(); }

    public void func_75137_b(int id, int data) {
    }

    /**
     * Returns null here, where Minecraft's base version returns the slot's stack.
     */
    public ItemStack func_82846_b(EntityPlayer player, int index) { return null; }

    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack cursor = inventory.func_70445_o();
        if (slotId == -999 && type == ClickType.PICKUP && cursor != null) {
            player.func_71019_a(dragType == 0 ? cursor : cursor.func_77979_a(1), true);
            if (dragType == 0 || cursor.field_77994_a <= 0) inventory.func_70437_b(null);
            return null;
        }
        if (slotId < 0) return null;
        Slot slot = field_75151_b.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            ItemStack result = null;
            for (ItemStack moved = func_82846_b(player, slotId); moved != null && ItemStack.func_179545_c(slot.func_75211_c(), moved); moved = func_82846_b(player, slotId)) {
                result = moved.func_77946_l();
            }
            return result;
        }
        // Only PICKUP and QUICK_MOVE act here; drags, swaps, clones, throws and pick-up-all change
        // nothing, unlike Minecraft.
        if (type != ClickType.PICKUP) return null;
        ItemStack inSlot = slot.func_75211_c();
        ItemStack result = ItemStack.func_77944_b(inSlot);
        if (inSlot == null) {
            if (cursor != null && slot.func_75214_a(cursor)) {
                int count = Math.min(dragType == 0 ? cursor.field_77994_a : 1, slot.func_178170_b(cursor));
                slot.func_75215_d(cursor.func_77979_a(count));
                if (cursor.field_77994_a <= 0) inventory.func_70437_b(null);
            }
        } else if (slot.func_82869_a(player)) {
            if (cursor == null) {
                ItemStack taken = slot.func_75209_a(dragType == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2);
                inventory.func_70437_b(taken);
                slot.func_82870_a(player, taken);
            } else if (slot.func_75214_a(cursor)) {
                if (inSlot.func_77973_b() == cursor.func_77973_b() && inSlot.func_77960_j() == cursor.func_77960_j() && ItemStack.func_77970_a(inSlot, cursor)) {
                    int count = Math.min(dragType == 0 ? cursor.field_77994_a : 1, Math.min(slot.func_178170_b(cursor), cursor.func_77976_d()) - inSlot.field_77994_a);
                    if (count > 0) {
                        inSlot.field_77994_a += count;
                        cursor.field_77994_a -= count;
                        if (cursor.field_77994_a <= 0) inventory.func_70437_b(null);
                    }
                } else if (cursor.field_77994_a <= slot.func_178170_b(cursor)) {
                    slot.func_75215_d(cursor);
                    inventory.func_70437_b(inSlot);
                }
            }
        }
        slot.func_75218_e();
        return result;
    }

    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int n = 0; n < end - start && stack.field_77994_a > 0; n++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack inSlot = slot.func_75211_c();
                if (pass == 0 && inSlot != null && stack.func_77985_e() && inSlot.func_77973_b() == stack.func_77973_b() && (!stack.func_77981_g() || stack.func_77960_j() == inSlot.func_77960_j()) && ItemStack.func_77970_a(stack, inSlot)) {
                    int count = Math.min(stack.field_77994_a, stack.func_77976_d() - inSlot.field_77994_a);
                    if (count > 0) {
                        inSlot.field_77994_a += count;
                        stack.field_77994_a -= count;
                        slot.func_75218_e();
                        moved = true;
                    }
                } else if (pass == 1 && inSlot == null && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77946_l());
                    stack.field_77994_a = 0;
                    moved = true;
                }
            }
        }
        return moved;
    }

    public void func_75134_a(EntityPlayer player) {
        ItemStack cursor = player.field_71071_by.func_70445_o();
        if (cursor != null) {
            player.func_71019_a(cursor, false);
            player.field_71071_by.func_70437_b(null);
        }
    }
}
