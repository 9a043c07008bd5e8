/*
 * Keeps a working copy of another inventory's stacks, so changes can be made and compared before
 * they are committed. The constructor copies every slot. Reads and writes then touch only the copy
 * until applyChanges writes each slot back to the live inventory. getDifferences lists the slots
 * where the copy and the live inventory no longer match. Slot count and stack limits come from the
 * live inventory, and any insert is accepted.
 */
package ic2.core.inventory.transport.wrapper;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.transport.ICachedInventory;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class ChachedInventory implements IHasInventory, ICachedInventory {

	IHasInventory inv;
	ItemStack[] array;

	public ChachedInventory(IHasInventory inventory) {
		inv = inventory;
		array = new ItemStack[inventory.getSlotCount()];
		for (int i = 0; i < array.length; i++) {
			// Each stack is copied, so editing a cached stack cannot change the live one before
			// applyChanges.
			array[i] = ItemStack.func_77944_b(inv.getStackInSlot(i));
		}
	}

	@Override
	public void applyChanges() {
		for (int i = 0; i < array.length; i++) {
			// Every slot is written back, including slots that did not change.
			inv.setStackInSlot(i, array[i]);
		}
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		array[slot] = stack;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return array[slot];
	}

	@Override
	public int getSlotCount() {
		return inv.getSlotCount();
	}

	@Override
	public int getMaxStackSize(int slot) {
		return inv.getMaxStackSize(slot);
	}

	@Override
	public boolean canInsert(int slot, ItemStack stack) {
		return true;
	}

	public Map<Integer, ItemStack[]> getDifferences() {
		Map<Integer, ItemStack[]> result = new LinkedHashMap<Integer, ItemStack[]>();
		for (int i = 0; i < inv.getSlotCount(); i++) {
			// Each differing slot maps to a pair of copies, the live stack first and the cached
			// one second. Entries are in ascending slot order.
			if (!ItemStack.func_77989_b(inv.getStackInSlot(i), array[i]))
				result.put(i, new ItemStack[] { ItemStack.func_77944_b(inv.getStackInSlot(i)),
						ItemStack.func_77944_b(array[i]) });
		}
		return result;
	}

}
