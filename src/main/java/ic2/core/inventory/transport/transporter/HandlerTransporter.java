/*
 * Moves items into and out of one target, a plain IHasInventory or a capability provider such as a
 * tile. Each call looks up an item handler for the side through getHandler; injectItem then fills
 * slots in two passes, and removeItem gathers one kind of item across slots until the amount is
 * met. Only real moves call onAction, which marks the target dirty at once or later, depending on
 * auto.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.management.misc.IHasInventoryWrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

/**
 * Moves items through a tile's item handler for the side, or through every slot of an
 * IHasInventory (always for a null side), where the inventory's canInsert decides too.
 */
public class HandlerTransporter extends BaseTransporter {
    Object target;

    public HandlerTransporter(boolean auto, Object target) {
        super(auto);
        this.target = target;
    }

    IItemHandler getHandler(EnumFacing side) {
        // An IHasInventory is wrapped directly for a null side or when it has no capabilities; a
        // provider with a side gets that side's handler, or null when it exposes none, and then
        // every method here does nothing.
        if (target instanceof IHasInventory && (side == null || !(target instanceof ICapabilityProvider)))
            return new IHasInventoryWrapper((IHasInventory) target);
        ICapabilityProvider tile = (ICapabilityProvider) target;
        return tile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side) ? tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side) : null;
    }

    @Override
    public int injectItem(ItemStack stack, EnumFacing side, boolean doAdd) {
        IItemHandler handler = getHandler(side);
        if (handler == null) return 0;
        // Works on a copy so the caller's stack keeps its size.
        ItemStack left = stack.func_77946_l();
        // Stacks already there are topped up first, then empty slots are filled.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < handler.getSlots() && left != null; i++) {
                // Pass 0 skips empty slots and pass 1 skips filled ones.
                if ((handler.getStackInSlot(i) == null) != (pass == 1)) continue;
                // For a wrapped inventory its own canInsert is asked too.
                if (handler instanceof IHasInventoryWrapper && !((IHasInventory) target).canInsert(i, left)) continue;
                left = handler.insertItem(i, left, !doAdd);
                // A zero-size leftover is turned into null, which ends both loops.
                if (left != null && left.field_77994_a <= 0) left = null;
            }
        }
        // Example: 64 offered and 10 left over, so 54 are reported.
        int added = stack.field_77994_a - (left == null ? 0 : left.field_77994_a);
        if (doAdd && added > 0) onAction();
        return added;
    }

    @Override
    public ItemStack removeItem(IFilter filter, EnumFacing side, int amount, boolean doRemove) {
        IItemHandler handler = getHandler(side);
        if (handler == null) return null;
        ItemStack result = null;
        for (int i = 0; i < handler.getSlots() && (result == null || result.field_77994_a < amount); i++) {
            ItemStack inSlot = handler.getStackInSlot(i);
            if (inSlot == null || !filter.matches(inSlot) || (result != null && !canMerge(result, inSlot))) continue;
            // Asks only for what is still missing: for amount 16, after 10 from one slot the next
            // is asked for 6.
            ItemStack taken = handler.extractItem(i, amount - (result == null ? 0 : result.field_77994_a), !doRemove);
            if (taken == null) continue;
            if (result == null) result = taken;
            else result.field_77994_a += taken.field_77994_a;
        }
        if (doRemove && result != null) onAction();
        return result;
    }

    @Override
    public int getSizeInventory(EnumFacing side) {
        IItemHandler handler = getHandler(side);
        return handler == null ? 0 : handler.getSlots();
    }

    @Override
    public void markInventoryDirty() {
        if (target instanceof TileEntity) ((TileEntity) target).func_70296_d();
        else if (target instanceof IInventory) ((IInventory) target).func_70296_d();
    }
}
