/*
 * Moves items in and out of a sided inventory using only the slots that inventory opens to the
 * given face. Extraction walks those slots in order and builds one stack. Each slot after the
 * first must merge with what has been gathered so far. Insertion fills matching partial stacks and
 * empty slots until the whole stack is placed. Both do nothing when called with a null face or a
 * face with no slots. In auto mode a real change marks the inventory dirty at once; otherwise it
 * is recorded through setDidAction.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.filters.IFilter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class SidedTransporter extends BaseTransporter {

	ISidedInventory inv;

	public SidedTransporter(boolean auto, ISidedInventory sided) {
		super(auto);
		inv = sided;
	}

	@Override
	public ItemStack removeItem(IFilter filter, EnumFacing dir, int amount, boolean doRemove) {
		if (dir == null)
			return null;
		int[] slots = inv.func_180463_a(dir);
		if (slots == null || slots.length <= 0)
			return null;
		ItemStack stack = null;
		for (int i = 0; i < slots.length; i++) {
			int index = slots[i];
			ItemStack invItem = inv.func_70301_a(index);
			// A slot counts only if it has an item, allows extraction on this face, passes the
			// filter and merges with the stack gathered so far.
			if (invItem != null && inv.func_180461_b(index, invItem, dir) && filter.matches(invItem)
					&& (stack == null || canMerge(stack, invItem))) {
				// Takes no more than is still wanted. With an amount of 10, a slot of 6 and then a
				// slot of 8, it takes 6 and then 4, then stops.
				int toRemove = Math.min(invItem.field_77994_a, amount - (stack == null ? 0 : stack.field_77994_a));
				if (toRemove > 0) {
					if (doRemove) {
						if (stack == null)
							stack = inv.func_70298_a(index, toRemove);
						else
							stack.field_77994_a += inv.func_70298_a(index, toRemove).field_77994_a;
					} else if (stack == null)
						stack = StackUtil.copyWithSize(invItem, toRemove);
					else
						stack.field_77994_a += toRemove;
					if (stack.field_77994_a >= amount)
						break;
				}
			}
		}
		// Notifies only when items really left. A simulated call or one that found nothing changes
		// no state.
		if (doRemove && stack != null) {
			if (auto)
				inv.func_70296_d();
			else
				setDidAction();
		}
		return stack;
	}

	@Override
	public int injectItem(ItemStack stack, EnumFacing dir, boolean doAdd) {
		if (dir == null)
			return 0;
		int added = 0;
		int[] slots = inv.func_180463_a(dir);
		if (slots == null || slots.length <= 0)
			return 0;
		// The inventory limit and the item's own limit both cap how many items a slot may hold.
		int maxStack = inv.func_70297_j_();
		int maxItemSize = stack.func_77976_d();
		for (int i = 0; i < slots.length; i++) {
			int index = slots[i];
			if (!inv.func_180462_a(index, stack, dir))
				continue;
			ItemStack invItem = inv.func_70301_a(index);
			if (invItem == null) {
				// An empty slot takes the rest of the stack, up to the inventory limit.
				int toAdd = Math.min(stack.field_77994_a - added, maxStack);
				if (doAdd) {
					inv.func_70299_a(index, StackUtil.copyWithSize(stack, toAdd));
				}
				added += toAdd;
			} else if (canMerge(stack, invItem)) {
				// Room in a filled slot is the smaller of the item limit and the inventory limit, less
				// what is present, and bounded by what is left; 64 and 64 with 50 present and 30 left
				// gives 14.
				int room = Math.min(Math.min(maxItemSize, maxStack) - invItem.field_77994_a, stack.field_77994_a - added);
				if (room > 0) {
					if (doAdd) {
						invItem.field_77994_a += room;
						inv.func_70299_a(index, invItem);
					}
					added += room;
				}
			}
			// Stops once the whole stack is placed. The return value is the count placed, not what
			// is left over.
			if (added >= stack.field_77994_a)
				break;
		}
		if (doAdd && added > 0) {
			if (auto)
				inv.func_70296_d();
			else
				setDidAction();
		}
		return added;
	}

	@Override
	public void markInventoryDirty() {
		inv.func_70296_d();
	}

	@Override
	public int getSizeInventory(EnumFacing side) {
		// The count covers only the slots open to this side.
		return inv.func_180463_a(side).length;
	}

}
