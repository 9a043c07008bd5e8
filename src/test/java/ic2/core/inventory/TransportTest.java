/*
 * Checks item transporters from TransporterManager on a vanilla furnace and on PersonalInventory,
 * along with PriorityTransporter, filtered RangedInventoryWrapper slots and the ChachedInventory
 * snapshot. addItem returns a stack whose field_77994_a is the amount actually added, and
 * removeItem's boolean decides whether items are really removed or only reported. The shared any
 * filter accepts every stack, so removals are limited by side, count and stored content alone.
 */
package ic2.core.inventory;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.inventory.transport.transporter.PriorityTransporter;
import ic2.core.inventory.transport.wrapper.ChachedInventory;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;

import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumFacing;

import org.junit.jupiter.api.Test;

/** INV-5: item transport into and out of vanilla and the mod's inventories. */
class TransportTest {
    static final IFilter any = stack -> true;

    @Test
    void furnaceTakesAndGivesBySide() {
        TileEntityFurnace furnace = new TileEntityFurnace();
        IItemTransporter trans = TransporterManager.manager.getTransporter(furnace, true);
        // All 16 of Blocks.field_150366_p go through UP into furnace slot 0, and the returned
        // count is the 16 added.
        assertEquals(16, trans.addItem(new ItemStack(Blocks.field_150366_p, 16), EnumFacing.UP, true).field_77994_a);
        assertEquals(16, furnace.func_70301_a(0).field_77994_a);
        // The side faces take fuel only, and nothing comes in without a side.
        assertEquals(0, trans.addItem(new ItemStack(Blocks.field_150348_b), EnumFacing.NORTH, true).field_77994_a);
        assertEquals(0, trans.addItem(new ItemStack(Blocks.field_150348_b), null, true).field_77994_a);
        // With a null side, removeItem also returns null.
        assertNull(trans.removeItem(any, null, 64, true));
        furnace.func_70299_a(2, new ItemStack(Items.field_151042_j, 64));
        // A dry run answers what the real removal gives.
        assertEquals(10, trans.removeItem(any, EnumFacing.DOWN, 10, false).field_77994_a);
        assertEquals(64, furnace.func_70301_a(2).field_77994_a);
        assertEquals(10, trans.removeItem(any, EnumFacing.DOWN, 10, true).field_77994_a);
        assertEquals(54, furnace.func_70301_a(2).field_77994_a);
        // A sided inventory with a smaller stack limit fills a started slot only up to it.
        TileEntityFurnace small = new TileEntityFurnace() {
            public int func_70297_j_() { return 16; }
        };
        small.func_70299_a(0, new ItemStack(Blocks.field_150366_p, 10));
        // Slot 0 holds 10 and the override gives a limit of 16, so 6 of the 10 offered are added
        // and 6 is returned.
        assertEquals(6, TransporterManager.manager.getTransporter(small, true).addItem(new ItemStack(Blocks.field_150366_p, 10), EnumFacing.UP, true).field_77994_a);
    }

    @Test
    void priorityStoreIsUsedFirst() {
        PersonalInventory main = new PersonalInventory(1), backup = new PersonalInventory(2);
        // A limit of 6 on main sends the overflow on: of 10, main takes 6 and backup's first slot
        // 4.
        main.setMaxStackSize(6);
        IItemTransporter trans = new PriorityTransporter(TransporterManager.manager.getTransporter(main, true), TransporterManager.manager.getTransporter(backup, true));
        assertEquals(10, trans.addItem(new ItemStack(Items.field_151042_j, 10), null, true).field_77994_a);
        assertEquals(6, main.getStackInSlot(0).field_77994_a);
        assertEquals(4, backup.getStackInSlot(0).field_77994_a);
        // Removal takes from the main store alone, and from the backup only when main has none.
        assertEquals(6, trans.removeItem(any, null, 8, true).field_77994_a);
        assertEquals(4, trans.removeItem(any, null, 8, true).field_77994_a);
        assertNull(trans.removeItem(any, null, 8, true));
    }

    @Test
    void wrappedSlotsKeepTheirFilters() {
        PersonalInventory machine = new PersonalInventory(4);
        RangedInventoryWrapper input = new RangedInventoryWrapper(machine, 1, 3).addFilters(new BasicItemFilter(Items.field_151137_ax), null);
        IItemTransporter trans = TransporterManager.manager.getTransporter(input, true);
        // Stone skips machine slot 1 and lands in slot 3; then 100 of Items.field_151137_ax fill
        // slot 1 to 64 and 64 is returned.
        assertEquals(8, trans.addItem(new ItemStack(Blocks.field_150348_b, 8), null, true).field_77994_a);
        assertNull(machine.getStackInSlot(1));
        assertEquals(8, machine.getStackInSlot(3).field_77994_a);
        assertEquals(64, trans.addItem(new ItemStack(Items.field_151137_ax, 100), null, true).field_77994_a);
        assertEquals(64, machine.getStackInSlot(1).field_77994_a);
    }

    @Test
    void snapshotChangesOnlyWhenApplied() {
        PersonalInventory inv = new PersonalInventory(2);
        inv.setStackInSlot(0, new ItemStack(Blocks.field_150344_f, 5));
        inv.setStackInSlot(1, new ItemStack(Blocks.field_150348_b, 3));
        ChachedInventory cache = new ChachedInventory(inv);
        // Setting the cached stack to 1 leaves inv at 5, so the cache holds its own stacks rather
        // than inv's.
        cache.getStackInSlot(0).field_77994_a = 1;
        assertEquals(5, inv.getStackInSlot(0).field_77994_a);
        // Only slot 0 changed, so the map has one entry, a pair with inv's 5 at index 0 and the
        // cache's 1 at index 1.
        Map<Integer, ItemStack[]> diff = cache.getDifferences();
        assertEquals(1, diff.size());
        assertEquals(5, diff.get(0)[0].field_77994_a);
        assertEquals(1, diff.get(0)[1].field_77994_a);
        // applyChanges is what writes the 1 back into inv.
        cache.applyChanges();
        assertEquals(1, inv.getStackInSlot(0).field_77994_a);
    }
}
