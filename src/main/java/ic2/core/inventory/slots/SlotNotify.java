/*
 * Slot for inventory modifier items that tells its InventoryHandler after every write or split, so
 * the handler can react to the new contents.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.management.IInventoryModifier;
import ic2.core.inventory.management.InventoryHandler;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

public class SlotNotify extends SlotBase {

	InventoryHandler notify;
	boolean allowSlot;

	public SlotNotify(InventoryHandler handler, boolean allow, IHasInventory inv, int index, int xPosition,
			int yPosition) {
		super(inv, index, xPosition, yPosition);
		this.notify = handler;
		this.allowSlot = allow;
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (stack == null) {
			return false;
		}
		// Only IInventoryModifier items pass: Block type always, Slot type only when allowSlot is
		// set, and any other type is refused.
		if (stack.func_77973_b() instanceof IInventoryModifier) {
			IInventoryModifier.EffectType type = ((IInventoryModifier) stack.func_77973_b()).getType(stack);
			if (type == IInventoryModifier.EffectType.Block) {
				return true;
			}
			if (type == IInventoryModifier.EffectType.Slot) {
				return allowSlot;
			}
		}
		return false;
	}

	@Override
	public void func_75215_d(ItemStack stack) {
		super.func_75215_d(stack);
		// The handler runs after the base call, so it sees the updated slot; a null handler is
		// skipped.
		if (this.notify != null) {
			this.notify.onSlotChange();
		}
	}

	@Override
	public ItemStack func_75209_a(int amount) {
		ItemStack stack = super.func_75209_a(amount);
		// The handler is notified even when the slot was empty and null is returned.
		if (this.notify != null) {
			this.notify.onSlotChange();
		}
		return stack;
	}

}
