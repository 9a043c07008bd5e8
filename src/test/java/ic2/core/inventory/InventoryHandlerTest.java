/*
 * Builds an InventoryHandler over a four-slot Machine with addSlots, then checks what the per-side
 * IItemHandler views let in and out. addSlots registers side access, per-slot import and export
 * rules, the slots each side sees and filters on slot 1, and calls validateSlots only after all of
 * them. Machine reports a facing that a test can change later, and the views follow it. An upgrade
 * in getUpgradeSlots() changes side access, and a write to and read from NBT brings back both the
 * upgrade and its effect.
 */
package ic2.core.inventory;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.RotationList;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.base.IRotatingInventory;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.InvertedFilter;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.IInventoryModifier;
import ic2.core.inventory.management.IModularSlot;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.misc.IHasInventoryWrapper;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

/** INV-1: a machine's slots reached by side, set up as the canner's addSlots does. */
class InventoryHandlerTest {
    /** A machine's slots: 0 input (top), 1 discharge (bottom), 2 output (sides), 3 second input (east). */
    static class Machine extends PersonalInventory implements IRotatingInventory {
        /**
         * Left non-final so a test can turn the machine after its handler is built.
         */
        EnumFacing facing = EnumFacing.NORTH;

        Machine() { super(4); }

        public boolean supportsRotation() { return true; }

        public EnumFacing getFacing() { return facing; }
    }

    /** An upgrade that closes the top side when installed. */
    static class TopLock extends Item implements IInventoryModifier {
        public EffectType getType(ItemStack stack) { return EffectType.Block; }

        /**
         * Clearing UP is what makes hasInventory(UP) false once the upgrade is in.
         */
        public void onInstalling(ItemStack stack, InventoryHandler handler) { handler.clearSide(RotationList.UP); }
    }

    static final Item topLock = GameRegistry.register(new TopLock().setRegistryName("ic2test:top_lock"));

    static InventoryHandler addSlots(Machine machine) {
        InventoryHandler handler = new InventoryHandler(machine);
        // Every side starts with Both; the slot rules below then make 0 and 3 import only, 2
        // export only and 1 both ways.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0, 3);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        handler.registerDefaultSlotAccess(AccessRule.Both, 1);
        // EAST gets slot 3 after the horizontal sides got slot 2, so an east-side view holds two
        // slots while the other horizontal sides hold one.
        handler.registerDefaultSlotsForSide(RotationList.UP, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 1);
        handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 2);
        handler.registerDefaultSlotsForSide(RotationList.EAST, 3);
        // Slot 1 accepts only Items.field_151137_ax, and its output filter is the inverse of the
        // same test, so that item cannot be pulled back out.
        handler.registerInputFilter(new BasicItemFilter(Items.field_151137_ax), 1);
        handler.registerOutputFilter(new InvertedFilter(new BasicItemFilter(Items.field_151137_ax)), 1);
        handler.validateSlots();
        return handler;
    }

    @Test
    void pipesReachEachSlotThroughItsSide() {
        Machine machine = new Machine();
        InventoryHandler handler = addSlots(machine);
        // DOWN's index 0 is machine slot 1; all 3 go in and null means nothing was left over.
        assertNull(handler.getInventory(EnumFacing.DOWN).insertItem(0, new ItemStack(Items.field_151137_ax, 3), false));
        assertEquals(3, machine.getStackInSlot(1).field_77994_a);
        machine.setStackInSlot(2, new ItemStack(Items.field_151042_j, 5));
        IItemHandler north = handler.getInventory(EnumFacing.NORTH);
        // NORTH is horizontal, so its index 0 is machine slot 2, and extracting up to 64 takes all
        // 5.
        assertEquals(5, north.extractItem(0, 64, false).field_77994_a);
        assertNull(machine.getStackInSlot(2));
        // The output slot is export only.
        ItemStack stone = new ItemStack(Blocks.field_150348_b, 4);
        // A refused insert returns the very same stack instance, and slot 2 stays empty.
        assertSame(stone, north.insertItem(0, stone, false));
        assertNull(machine.getStackInSlot(2));
        // The discharge slot's filters: only redstone goes in, and redstone does not come out.
        assertSame(stone, handler.getInventory(EnumFacing.DOWN).insertItem(0, stone, false));
        // The 3 items inserted earlier stay, because the output filter refuses them.
        assertNull(handler.getInventory(EnumFacing.DOWN).extractItem(0, 64, false));
        // A null insert returns null, and extracting 0 or from an empty slot also returns null.
        assertNull(handler.getInventory(EnumFacing.DOWN).insertItem(0, null, false));
        assertNull(north.extractItem(0, 0, false));
        assertNull(north.extractItem(0, 10, false));
        // A null side is every slot, with no side rules.
        IItemHandler all = handler.getInventory(null);
        assertEquals(4, all.getSlots());
        // All 64 fit into slot 2 through the null view, although slot 2 is export only from any
        // side.
        assertNull(all.insertItem(2, new ItemStack(Blocks.field_150348_b, 64), false));
        assertEquals(64, machine.getStackInSlot(2).field_77994_a);
        assertTrue(handler.hasInventory(null));
        IHasInventoryWrapper wrapper = new IHasInventoryWrapper(machine);
        // After loadFromState(1), the wrapper refuses stone into index 0, gives up all 64 from
        // index 2, and returns null for a 0 extract.
        wrapper.loadFromState(1);
        assertSame(stone, wrapper.insertItem(0, stone, false));
        assertEquals(64, wrapper.extractItem(2, 64, false).field_77994_a);
        assertNull(wrapper.extractItem(2, 0, false));
    }

    @Test
    void sidesTurnWithTheMachine() {
        Machine machine = new Machine();
        InventoryHandler handler = addSlots(machine);
        // The facing changes after addSlots, and views fetched afterwards follow the new facing.
        machine.facing = EnumFacing.SOUTH;
        // Turned half round, the world's west side is the machine's own east side (output, then second input).
        assertNull(handler.getInventory(EnumFacing.WEST).insertItem(1, new ItemStack(Blocks.field_150348_b), false));
        assertNotNull(machine.getStackInSlot(3));
        // UP still reaches slot 0, since turning from NORTH to SOUTH leaves the vertical sides
        // alone.
        assertNull(handler.getInventory(EnumFacing.UP).insertItem(0, new ItemStack(Blocks.field_150348_b), false));
        assertNotNull(machine.getStackInSlot(0));
    }

    @Test
    void installedUpgradesComeBackFromNbt() {
        InventoryHandler handler = addSlots(new Machine());
        assertTrue(handler.hasInventory(EnumFacing.UP));
        // The lock sits in upgrade index 2 before writing, so the NBT holds it.
        handler.getUpgradeSlots().setStackInSlot(2, new ItemStack(topLock));
        NBTTagCompound nbt = new NBTTagCompound();
        handler.writeToNBT(nbt);
        InventoryHandler loaded = addSlots(new Machine());
        // A fresh handler from addSlots starts with UP open; reading the NBT brings the lock back,
        // closing UP while DOWN stays open.
        loaded.readFromNBT(nbt);
        assertSame(topLock, loaded.getUpgradeSlots().getStackInSlot(2).func_77973_b());
        assertFalse(loaded.hasInventory(EnumFacing.UP));
        assertTrue(loaded.hasInventory(EnumFacing.DOWN));
        // Taking the upgrade out and resetting opens the side again.
        loaded.getUpgradeSlots().setStackInSlot(2, null);
        loaded.onSlotChange();
        assertTrue(loaded.hasInventory(EnumFacing.UP));
    }

    @Test
    void slotsHoldNoMoreThanTheirLimit() {
        Machine machine = new Machine();
        // Lowers the limit to 16, which every view of slot 0 below keeps to.
        machine.setMaxStackSize(16);
        InventoryHandler handler = new InventoryHandler(machine);
        // The modular slot maps EAST's only index, 0, to machine slot 0, the same slot UP reaches.
        handler.registerModularSlot(RotationList.EAST, new IModularSlot() {
            public int getSlotCount() { return 1; }

            public int getRealSlot(int slot) { return 0; }
        });
        handler.registerDefaultSlotsForSide(RotationList.UP, 0);
        handler.registerDefaultOverride(AccessRule.Import, 0);
        handler.validateSlots();
        IItemHandler up = handler.getInventory(EnumFacing.UP);
        ItemStack stone = new ItemStack(Blocks.field_150348_b, 20);
        // 20 offered to an empty slot limited to 16 leaves 4 returned, while stone itself still
        // holds 20.
        assertEquals(4, up.insertItem(0, stone, false).field_77994_a);
        assertEquals(20, stone.field_77994_a);
        machine.setStackInSlot(0, null);
        assertNull(up.insertItem(0, new ItemStack(Blocks.field_150348_b, 16), false));
        machine.setStackInSlot(0, new ItemStack(Blocks.field_150348_b, 10));
        // 10 held plus 6 offered makes exactly 16, so nothing is left over and null comes back.
        assertNull(up.insertItem(0, new ItemStack(Blocks.field_150348_b, 6), false));
        // A slot holding 10 of its 16 takes 6 more through each view of it.
        for (IItemHandler view : new IItemHandler[] {up, handler.getInventory(EnumFacing.EAST), handler.getInventory(null)}) {
            machine.setStackInSlot(0, new ItemStack(Blocks.field_150348_b, 10));
            // stone still holds 20, so with 6 taken the remainder is 20 - 6 = 14.
            assertEquals(14, view.insertItem(0, stone, false).field_77994_a);
            assertEquals(16, machine.getStackInSlot(0).field_77994_a);
        }
    }
}
