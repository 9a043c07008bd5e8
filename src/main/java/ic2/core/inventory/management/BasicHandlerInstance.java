/*
 * Exposes one side's view of an InventoryHandler as a Forge IItemHandler, mapping handler slot i
 * to real inventory slot slotList.get(i). Insertion checks import access for that side and the
 * slot's input filter. If the handler forces no duplicates, canInsert and getRoom limit the amount
 * across all listed slots, and getLimit with getInvLimit pick the cap. Extraction checks export
 * access and the output filter. Simulated inserts and extracts work on copies, while real inserts
 * write back through setStackInSlot.
 */
package ic2.core.inventory.management;

import ic2.api.recipe.IRecipeInput;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;
import ic2.core.util.misc.StackUtil;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class BasicHandlerInstance implements IItemHandler {

    EnumFacing side;
    InventoryHandler handler;
    /**
     * Only slots in this list are reachable; an index of size() or more makes List.get throw.
     */
    List<Integer> slotList;

    public BasicHandlerInstance(InventoryHandler inv, EnumFacing realSide, List<Integer> list) {
        this.handler = inv;
        this.side = realSide;
        this.slotList = list;
    }

    @Override
    public int getSlots() {
        return this.slotList.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return handler.getInventory().getStackInSlot(slotList.get(slot));
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Returning null means nothing is left over, so an empty or null offer counts as fully
        // accepted.
        if (stack == null || stack.field_77994_a == 0) {
            return null;
        }
        int realSlot = slotList.get(slot);
        if (!handler.getAccess(realSlot, side).canImport()) {
            return stack;
        }
        IFilter filter = handler.getInputFilter(realSlot);
        if (filter != null && !filter.matches(stack)) {
            return stack;
        }
        int maxAllowed = Integer.MAX_VALUE;
        if (handler.isForceNoDuplicates()) {
            if (!this.canInsert(realSlot, stack)) {
                return stack;
            }
            // Room is the limit minus the total of equal items in all listed slots; a limit of 64
            // with 40 already spread across them leaves 24.
            maxAllowed = this.getRoom(realSlot, stack);
            if (maxAllowed <= 0) {
                return stack;
            }
        }

        IHasInventory inv = handler.getInventory();

        ItemStack invStack = inv.getStackInSlot(realSlot);
        if (invStack == null) {
            int max = Math.min(Math.min(stack.func_77976_d(), inv.getMaxStackSize(realSlot)), maxAllowed);
            // A count up to the cap fits whole; only a count above it takes the split path.
            if (stack.field_77994_a <= max) {
                ItemStack copy = stack.func_77946_l();
                if (!simulate) {
                    inv.setStackInSlot(realSlot, copy);
                }
                return null;
            } else {
                ItemStack copy = stack.func_77946_l();
                if (!simulate) {
                    // Splitting takes max items from a copy, so the returned copy holds the
                    // leftover and the caller's stack is untouched.
                    inv.setStackInSlot(realSlot, copy.func_77979_a(max));
                } else {
                    // The simulation returns what would be left: offering 50 with max 24 returns
                    // 26.
                    copy.field_77994_a -= max;
                    return copy;
                }
                return copy;
            }
        } else if (!ItemHandlerHelper.canItemStacksStack(stack, invStack)) {
            return stack;
        }
        // The amount added is the slot's free space, capped by maxAllowed; with a cap of 64, 50
        // already held and 20 offered, 14 go in and 6 are returned.
        int toAdd = Math.min(Math.min(stack.func_77976_d(), inv.getMaxStackSize(realSlot)) - invStack.field_77994_a, maxAllowed);
        if (toAdd <= 0) {
            return stack;
        } else if (toAdd >= stack.field_77994_a) {
            if (!simulate) {
                // The slot stack is copied and set back, not grown in place, so the inventory
                // receives the change through setStackInSlot.
                ItemStack copy = invStack.func_77946_l();
                copy.field_77994_a += stack.field_77994_a;
                inv.setStackInSlot(realSlot, copy);
            }
            return null;
        } else {
            ItemStack copy = stack.func_77946_l();
            if (simulate) {
                copy.field_77994_a -= toAdd;
                return copy;
            } else {
                copy.field_77994_a -= toAdd;
                ItemStack realCopy = invStack.func_77946_l();
                realCopy.field_77994_a += toAdd;
                inv.setStackInSlot(realSlot, realCopy);
                return copy;
            }
        }
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) {
            return null;
        }
        int realSlot = slotList.get(slot);
        if (!handler.getAccess(realSlot, side).canExport()) {
            return null;
        }

        IHasInventory inv = handler.getInventory();
        ItemStack stack = inv.getStackInSlot(realSlot);

        if (stack == null) {
            return null;
        }

        IFilter exportFilter = this.handler.getOutputFilter(realSlot);
        if (exportFilter != null && !exportFilter.matches(stack)) {
            return null;
        }

        ItemStack split;
        if (simulate) {
            // A simulation clamps a copy to the available count; the real call uses splitStack,
            // which removes up to amount from the slot's own stack object.
            split = stack.func_77946_l();
            split.field_77994_a = Math.min(stack.field_77994_a, amount);
        } else {
            split = stack.func_77979_a(amount);
        }

        // A stack split down to zero is replaced with null so the slot reads as empty.
        if (!simulate && stack.field_77994_a <= 0) {
            inv.setStackInSlot(realSlot, null);
        }

        return split;
    }

    /**
     * If the target slot holds a stack that cannot stack with the offer, insertion is refused.
     * When isAllowOnlyOneStack is false, an equal stack (by StackUtil.isStackEqual) in any other
     * listed slot also refuses, so an item stays in one slot. When it is true, equal items in all
     * listed slots, this one included, are summed, and insertion is allowed only while the sum is
     * below the limit.
     */
    public boolean canInsert(int mySlot, ItemStack toInsert) {
        IHasInventory inv = handler.getInventory();
        ItemStack myStack = inv.getStackInSlot(mySlot);
        if (myStack != null && !ItemHandlerHelper.canItemStacksStack(myStack, toInsert)) {
            return false;
        }
        int count = 0;
        boolean allowStack = handler.isAllowOnlyOneStack();
        for (int slot : this.slotList) {
            if (slot == mySlot && !allowStack) {
                continue;
            }
            ItemStack stack = inv.getStackInSlot(slot);
            if (StackUtil.isStackEqual(stack, toInsert, false, false)) {
                count += stack.field_77994_a;
                if (!allowStack) {
                    return false;
                }
            }
        }
        return allowStack ? count < this.getInvLimit(mySlot, this.getLimit(toInsert)) : true;
    }

    public int getRoom(int mySlot, ItemStack toInsert) {
        int count = 0;
        IHasInventory inv = handler.getInventory();
        for (int slot : this.slotList) {
            ItemStack stack = inv.getStackInSlot(slot);
            if (StackUtil.isStackEqual(stack, toInsert, false, false)) {
                count += stack.field_77994_a;
            }
        }
        return this.getInvLimit(mySlot, this.getLimit(toInsert)) - count;
    }

    /**
     * The first matching input limit wins and returns its amount with true; otherwise the item's
     * max stack size is returned with false.
     */
    public Tuple<Integer, Boolean> getLimit(ItemStack stack) {
        for (IRecipeInput input : this.handler.getInputLimits()) {
            if (input.matches(stack)) {
                return new Tuple(input.getAmount(), true);
            }
        }
        return new Tuple(stack.func_77976_d(), false);
    }

    public int getInvLimit(int slot, Tuple<Integer, Boolean> limit) {
        // A handler-wide input limit replaces the stack-size default only when maxStackSizeMod is
        // not -1; a matched input limit is used whatever maxStackSizeMod is.
        if (this.handler.maxStackSizeMod != -1 && !limit.func_76340_b()) {
            return this.handler.getInputLimit();
        }
        return limit.func_76341_a();
    }
}
