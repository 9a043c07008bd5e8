/*
 * Adapts an IHasInventory to the IItemHandlerModifiable interface, reading and writing slots
 * through inv while three flags gate the operations. The chained setters and loadFromState change
 * the flags, and getValue packs two of them into a number that loadFromState reads back.
 * insertItem and extractItem each check their own flag first, then compute the result from the
 * current slot contents and write to inv only when simulate is false. A null return means nothing
 * is left over or nothing was taken.
 */
package ic2.core.inventory.management.misc;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class IHasInventoryWrapper implements IItemHandlerModifiable {

	boolean allowExtraction = true;
	boolean allowInsertion = true;
	boolean allowModify = true;
	IHasInventory inv;

	public IHasInventoryWrapper(IHasInventory inventory) {
		this.inv = inventory;
	}

	public IHasInventoryWrapper setDissableInserting() {
		allowInsertion = false;
		return this;
	}

	public IHasInventoryWrapper setInsertingState(boolean state) {
		this.allowInsertion = state;
		return this;
	}

	public IHasInventoryWrapper setExtractingState(boolean state) {
		this.allowExtraction = state;
		return this;
	}

	public IHasInventoryWrapper setDissableExtraction() {
		allowExtraction = false;
		return this;
	}

	public IHasInventoryWrapper setDissableModify() {
		allowModify = false;
		return this;
	}

	/**
	 * Reads the number that getValue produces: 3 turns both flags on, 2 turns on insertion only, 1
	 * turns on extraction only, and 0 or any other value turns both off. allowModify is not part
	 * of this encoding and keeps its value.
	 */
	public void loadFromState(int state) {
		if (state == 3) {
			allowExtraction = true;
			allowInsertion = true;
		} else if (state == 2) {
			allowInsertion = true;
			allowExtraction = false;
		} else if (state == 1) {
			allowExtraction = true;
			allowInsertion = false;
		} else {
			allowExtraction = false;
			allowInsertion = false;
		}
	}

	/**
	 * Extraction adds 1 and insertion adds 2, so both on gives 3 and neither gives 0.
	 */
	public int getValue() {
		int value = 0;
		if (allowExtraction) {
			value += 1;
		}
		if (allowInsertion) {
			value += 2;
		}
		return value;
	}

	@Override
	public int getSlots() {
		return inv.getSlotCount();
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return inv.getStackInSlot(slot);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		// Only setStackInSlot checks allowModify; insertItem and extractItem write to inv whatever
		// its value.
		if (!allowModify) {
			return;
		}
		inv.setStackInSlot(slot, stack);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (!allowInsertion) {
			return stack;
		}
		ItemStack slotItem = inv.getStackInSlot(slot);
		// A null slot stack counts as empty. Up to max of the incoming stack fits, and anything
		// above max comes back as the remainder; with field_77994_a 10 and max 8, the simulate
		// branch returns a copy holding 10 - 8 = 2.
		if (slotItem == null) {
			int max = Math.min(stack.func_77976_d(), inv.getMaxStackSize(slot));
			if (stack.field_77994_a > max) {
				ItemStack copy = stack.func_77946_l();
				if (!simulate) {
					inv.setStackInSlot(slot, copy.func_77979_a(max));
					return copy;
				} else {
					copy.field_77994_a -= max;
					return copy;
				}
			} else {
				if (!simulate) {
					// The caller's stack object itself is stored, not a copy.
					inv.setStackInSlot(slot, stack);
				}
				return null;
			}
		} else {
			if (!ItemHandlerHelper.canItemStacksStack(stack, slotItem)) {
				return stack;
			}
			// The room left is the smaller of the item limit and the slot limit, minus the current
			// count; for example, 64 - 60 = 4.
			int toAdd = Math.min(stack.func_77976_d(), inv.getMaxStackSize(slot)) - slotItem.field_77994_a;
			if (toAdd <= 0) {
				return stack;
			} else {
				if (toAdd >= stack.field_77994_a) {
					if (!simulate) {
						ItemStack copy = slotItem.func_77946_l();
						copy.field_77994_a += stack.field_77994_a;
						inv.setStackInSlot(slot, copy);
					}
					return null;
				} else {
					// In a partial merge with 4 of room and 10 incoming, the slot gets 4 added and
					// a copy holding 6 is returned.
					ItemStack copy = stack.func_77946_l();
					if (simulate) {
						copy.field_77994_a -= toAdd;
						return copy;
					} else {
						copy.field_77994_a -= toAdd;
						ItemStack realCopy = slotItem.func_77946_l();
						realCopy.field_77994_a += toAdd;
						inv.setStackInSlot(slot, realCopy);
						return copy;
					}
				}
			}
		}
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		if (!allowExtraction) {
			return null;
		}
		if (amount <= 0) {
			return null;
		}
		ItemStack stack = inv.getStackInSlot(slot);
		if (stack == null) {
			return null;
		} else {
			ItemStack split;
			// A simulated pull copies the stack and caps the copy at amount, leaving the slot
			// untouched.
			if (simulate) {
				split = stack.func_77946_l();
				split.field_77994_a = Math.min(stack.field_77994_a, amount);
			} else {
				split = stack.func_77979_a(amount);
			}
			// Once the live stack's field_77994_a falls to zero or below, the slot is set to null.
			if (!simulate && stack.field_77994_a <= 0) {
				inv.setStackInSlot(slot, null);
			}
			return split;
		}
	}

}
