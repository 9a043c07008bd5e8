/*
 * Presents slots 0-7 of a personal inventory, its input half, as a trade inventory. Counting and
 * removal scan those eight slots for stacks that match a recipe input. Additions go through a
 * transporter limited to the same eight slots. removeItems gathers what it takes into as few list
 * entries as possible through combine.
 */
package ic2.core.block.personal.base.trades.builder;

import ic2.api.classic.trading.ITradeInventory;
import ic2.api.recipe.IRecipeInput;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class TradeInventory implements ITradeInventory {

    IPersonalInventory inv;

    public TradeInventory(IPersonalInventory inv) {
        this.inv = inv;
    }

    @Override
    public int getSlotCount() {
        // Only the input half is exposed. Slots 8-15 are never counted, removed from or added to
        // here.
        return 8;
    }

    @Override
    public ItemStack getItemStack(int slot) {
        return inv.getStackInSlot(slot);
    }

    @Override
    public int getItemCount(IRecipeInput type) {
        int count = 0;
        // For example, matching stacks of 5 and 3 in any of slots 0-7 give a count of 8.
        for (int i = 0; i < 8; i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack != null && type.matches(stack))
                count += stack.field_77994_a;
        }
        return count;
    }

    /**
     * Adds into the input half only. If no transporter exists for the inventory, the stack is not added anywhere.
     */
    @Override
    public void addItem(ItemStack stack) {
        IItemTransporter transporter = TransporterManager.manager.getTransporter(new RangedInventoryWrapper(inv, 0, 1, 2, 3, 4, 5, 6, 7), true);
        if (transporter == null)
            return;
        transporter.addItem(stack, null, true);
    }

    @Override
    public List<ItemStack> removeItems(IRecipeInput type, int amount) {
        List<ItemStack> list = new ArrayList<>();
        int used = 0;
        // Stacks are taken in slot order until the amount is reached. For example, with amount 10,
        // 6 in slot 0 and 7 in slot 2, slot 0 gives 6 and becomes null. Slot 2 then gives 4 and
        // keeps 3, and the method returns. If the matching total is short, the list holds less
        // than the amount asked for.
        for (int i = 0; i < 8; i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack != null && type.matches(stack)) {
                ItemStack copy = stack.func_77979_a(amount - used);
                used += copy.field_77994_a;
                // A slot left at size zero or less is set to null. Otherwise the reduced stack is
                // written back through setStackInSlot.
                if (stack.field_77994_a <= 0)
                    inv.setStackInSlot(i, null);
                else
                    inv.setStackInSlot(i, stack);
                combine(list, copy);
                if (used >= amount)
                    return list;
            }
        }
        return list;
    }

    /**
     * toAdd is merged into equal list entries, each filled up to its maximum stack size. Whatever
     * remains is appended as a new entry, and toAdd itself is changed in the process. For example,
     * adding 10 to a list entry of 60 with a maximum of 64 moves 4 across and appends an entry of
     * 6.
     */
    public void combine(List<ItemStack> list, ItemStack toAdd) {
        for (int i = 0; i < list.size(); i++) {
            ItemStack got = list.get(i);
            if (StackUtil.isStackEqual(got, toAdd, false, false)) {
                int adding = Math.min(got.func_77976_d() - got.field_77994_a, toAdd.field_77994_a);
                if (adding > 0) {
                    toAdd.field_77994_a -= adding;
                    got.field_77994_a += adding;
                    if (toAdd.field_77994_a <= 0) return;
                }
            }
        }
        if (toAdd.field_77994_a > 0)
            list.add(toAdd);
    }

}
