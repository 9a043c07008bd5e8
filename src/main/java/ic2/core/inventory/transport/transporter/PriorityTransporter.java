/*
 * Gives the first transporter priority over the second when moving items. An insert goes to the
 * first one, and whatever it leaves goes to the second. A removal asks the second only when the
 * first returns nothing. Slot counts add up across both, and the end-of-actions signal reaches
 * both, first one first.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class PriorityTransporter implements IItemTransporter {

	IItemTransporter backup;
	IItemTransporter main;

	public PriorityTransporter(IItemTransporter prio, IItemTransporter back) {
		main = prio;
		backup = back;
	}

	@Override
	public ItemStack addItem(ItemStack stack, EnumFacing dir, boolean doAdd) {
		ItemStack added = main.addItem(stack, dir, doAdd);
		// A null result means the first transporter took nothing, so the whole stack is offered to
		// the second.
		if (added == null) {
			return backup.addItem(stack, dir, doAdd);
		} else if (added.field_77994_a < stack.field_77994_a) {
			ItemStack extraAdded = backup.addItem(StackUtil.copyWithSize(stack, stack.field_77994_a - added.field_77994_a), dir,
					doAdd);
			if (extraAdded != null)
				added.field_77994_a += extraAdded.field_77994_a;
		}
		return added;
	}

	@Override
	public ItemStack removeItem(IFilter filter, EnumFacing dir, int amount, boolean doRemove) {
		ItemStack result = main.removeItem(filter, dir, amount, doRemove);
		// The second transporter is used only when the first gives nothing. A partial amount from
		// the first is returned as it is.
		if (result == null)
			return backup.removeItem(filter, dir, amount, doRemove);
		return result;
	}

	@Override
	public int getSizeInventory(EnumFacing side) {
		return main.getSizeInventory(side) + backup.getSizeInventory(side);
	}

	@Override
	public void onFinishedActions() {
		main.onFinishedActions();
		backup.onFinishedActions();
	}

}
