/*
 * Slot that keeps its own IHasInventory and index, and routes every read, split and write through
 * them, while the superclass only gets a shared empty placeholder inventory.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotBase extends Slot {

    /**
     * This size-0 placeholder is shared by all instances; no item data is kept in it.
     */
    private static IInventory emptyInventory = new InventoryBasic("[IC2FakeInventory]", true, 0);

    public SlotBase(IHasInventory inv, int index, int xPosition, int yPosition) {
        super(emptyInventory, index, xPosition, yPosition);
        this.field_75224_c = inv;
        this.slot = index;
    }

    protected IHasInventory field_75224_c;
    protected int slot;

    @Override
    public ItemStack func_75211_c() {
        return field_75224_c.getStackInSlot(slot);
    }

    @Override
    public int func_75219_a() {
        return field_75224_c.getMaxStackSize(slot);
    }

    @Override
    public ItemStack func_75209_a(int amount) {
        ItemStack stack = field_75224_c.getStackInSlot(slot);
        if (stack == null) {
            return null;
        } else {
            // Splits the live stack and clears the slot once its field_77994_a drops to zero or
            // below; an empty slot returns null.
            ItemStack split = stack.func_77979_a(amount);
            if (stack.field_77994_a <= 0) {
                field_75224_c.setStackInSlot(slot, null);
            }
            return split;
        }
    }

    @Override
    public void func_75215_d(ItemStack stack) {
        field_75224_c.setStackInSlot(slot, stack);
        int max = field_75224_c.getMaxStackSize(slot);
        // The clamp happens after storing and changes the caller's stack object, capping its
        // field_77994_a at the slot limit.
        if (stack != null && stack.field_77994_a > max) {
            stack.field_77994_a = max;
        }
    }

    @Override
    public void func_75218_e() {}

}
