/*
 * Exposes one locked side of an InventoryHandler as a Forge IItemHandler whose slots come from an
 * IModularSlot, with each index mapped through getRealSlot to a slot of the owning inventory.
 * Insert and extract check that slot's access rule for the stored side and its input or output
 * filter, then read and write the owning IHasInventory directly.
 */
package ic2.core.inventory.management;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class ModularInventoryHandler
  implements IItemHandler
{
  /**
   * The side as InventoryHandler stores it, already rotated from the world side.
   */
  EnumFacing side;
  InventoryHandler handler;
  IModularSlot modular;

  public ModularInventoryHandler(InventoryHandler inv, EnumFacing realSide, IModularSlot slot)
  {
    this.handler = inv;
    this.side = realSide;
    this.modular = slot;
  }

  public int getSlots() {
    return this.modular.getSlotCount();
  }

  public ItemStack getStackInSlot(int slot)
  {
    return this.handler.getInventory().getStackInSlot(this.modular.getRealSlot(slot));
  }

  public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
  {
    // Null here means nothing is left over.
    if ((stack == null) || (stack.field_77994_a == 0)) return null;
    int realSlot = this.modular.getRealSlot(slot);
    if (!this.handler.getAccess(realSlot, this.side).canImport())
      return stack;
    IFilter filter = this.handler.getInputFilter(realSlot);
    if ((filter != null) && (!filter.matches(stack)))
      return stack;
    IHasInventory inv = this.handler.getInventory();
    ItemStack invStack = inv.getStackInSlot(realSlot);
    // For an empty slot the limit is the smaller of the item's limit and the slot's; for example,
    // 80 items against a limit of 64 put 64 in the slot and hand back 16.
    if (invStack == null) {
      int max = Math.min(stack.func_77976_d(), inv.getMaxStackSize(realSlot));
      if (stack.field_77994_a > max) {
        ItemStack copy = stack.func_77946_l();
        if (!simulate) {
          // The split moves max items into the slot, and the copy keeps the rest, which is
          // returned.
          inv.setStackInSlot(realSlot, copy.func_77979_a(max));
          return copy;
        }
        copy.field_77994_a -= max;
        return copy;
      }
      if (!simulate) {
        // When everything fits, the caller's own stack object goes into the slot.
        inv.setStackInSlot(realSlot, stack);
      }
      return null;
    }
    if (!ItemHandlerHelper.canItemStacksStack(stack, invStack)) {
      return stack;
    }
    // Room equals the smaller of the item's limit and the slot limit, minus the current count. For
    // example, 10 in a slot limited to 16 gives min(64, 16) - 10 = 6.
    int toAdd = Math.min(stack.func_77976_d(), inv.getMaxStackSize(realSlot)) - invStack.field_77994_a;
    if (toAdd <= 0) {
      return stack;
    }
    // When room covers the incoming count, all of it is added and null is returned.
    if (toAdd >= stack.field_77994_a) {
      if (!simulate) {
        ItemStack copy = invStack.func_77946_l();
        copy.field_77994_a += stack.field_77994_a;
        inv.setStackInSlot(realSlot, copy);
      }
      return null;
    }
    // For a partial merge, 20 incoming items with room for 6 fill the slot and return 14; working
    // on copies leaves the caller's stack unchanged.
    ItemStack copy = stack.func_77946_l();
    if (simulate) {
      copy.field_77994_a -= toAdd;
      return copy;
    }
    copy.field_77994_a -= toAdd;
    ItemStack realCopy = invStack.func_77946_l();
    realCopy.field_77994_a += toAdd;
    inv.setStackInSlot(realSlot, realCopy);
    return copy;
  }

  public ItemStack extractItem(int slot, int amount, boolean simulate)
  {
    if (amount <= 0) return null;
    int realSlot = this.modular.getRealSlot(slot);
    // Denied access gives null, the same result as an empty slot.
    if (!this.handler.getAccess(realSlot, this.side).canExport()) return null;
    IHasInventory inv = this.handler.getInventory();
    ItemStack stack = inv.getStackInSlot(realSlot);
    if (stack == null) return null;
    IFilter exportFilter = this.handler.getOutputFilter(realSlot);
    // The output filter is checked against the whole stored stack, not the amount asked for.
    if ((exportFilter != null) && (!exportFilter.matches(stack))) return null;
    ItemStack split;
    // A simulated extraction copies at most amount items. A real one splits the stored stack in
    // place, so the slot shrinks through the shared object, and setStackInSlot is called only when
    // the stack is emptied.
    if (simulate) { split = stack.func_77946_l();
      split.field_77994_a = Math.min(stack.field_77994_a, amount);
    } else {
      split = stack.func_77979_a(amount);
    }
    if ((!simulate) && (stack.field_77994_a <= 0)) {
      inv.setStackInSlot(realSlot, null);
    }
    return split;
  }
}
