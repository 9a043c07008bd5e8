/*
 * A fixed-size slot array behind IPersonalInventory. Slots are read and written directly, every
 * slot shares one stack limit, and any stack may go in. Saving writes only filled slots, each as a
 * compound carrying a byte slot index. Loading clears all slots first, then restores each saved
 * compound whose index is in range.
 */
package ic2.core.block.personal.base.misc;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * A plain array of slots, saved as the list "Items" of stack tags with their "Slot".
 */
public class PersonalInventory implements IPersonalInventory {
    ItemStack[] inventory;
    /**
     * Starts at 64 and is changed only by setMaxStackSize; the slot argument of getMaxStackSize is
     * ignored.
     */
    int maxStackSize = 64;

    public PersonalInventory(int size) {
        inventory = new ItemStack[size];
    }

    public void setMaxStackSize(int max) {
        maxStackSize = max;
    }

    public void clear() {
        // A null entry marks an empty slot.
        for (int i = 0; i < inventory.length; i++) inventory[i] = null;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inventory[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inventory[slot] = stack;
    }

    @Override
    public int getSlotCount() {
        return inventory.length;
    }

    @Override
    public int getMaxStackSize(int slot) {
        return maxStackSize;
    }

    @Override
    public boolean canInsert(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        // Without this, slots missing from the saved list would keep their previous stacks.
        clear();
        // Type 10 is the NBT compound tag, so only compound entries are read.
        NBTTagList list = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            int slot = data.func_74771_c("Slot");
            // Indices outside 0 to length-1 are skipped rather than thrown on.
            if (slot >= 0 && slot < inventory.length) inventory[slot] = ItemStack.func_77949_a(data);
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < inventory.length; i++) {
            if (inventory[i] == null) continue;
            NBTTagCompound data = new NBTTagCompound();
            // The index is stored as a single byte.
            data.func_74774_a("Slot", (byte) i);
            inventory[i].func_77955_b(data);
            list.func_74742_a(data);
        }
        nbt.func_74782_a("Items", list);
    }
}
