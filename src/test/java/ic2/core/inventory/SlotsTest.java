/*
 * Checks the slot classes used by the mod's screens, mostly over a two-slot PersonalInventory
 * field. Each test calls the slot's own methods, then checks what the backing inventory or handler
 * holds afterwards. Tests that use Ic2Items stacks or a charge pad call StandInServer.boot()
 * first.
 */
package ic2.core.inventory;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.block.base.tile.TileEntityChargePadBase;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.slots.SlotArmor;
import ic2.core.inventory.slots.SlotBase;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.inventory.slots.SlotGhoest;
import ic2.core.inventory.slots.SlotItemLayer;
import ic2.core.inventory.slots.SlotNotify;
import ic2.core.inventory.slots.SlotPadUpgrade;
import ic2.core.inventory.slots.SlotReactor;
import ic2.core.item.upgrades.ItemChargePadUpgrade;
import ic2.core.platform.registry.Ic2Items;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** INV-3: the slot kinds of the mod's screens. */
class SlotsTest {
    /**
     * JUnit builds a new test instance for each test method, so items one test leaves here never
     * reach another.
     */
    final PersonalInventory inv = new PersonalInventory(2);

    @Test
    void baseSlotWritesThroughTheInventory() {
        SlotBase slot = new SlotBase(inv, 1, 0, 0);
        // func_75215_d with 100 leaves only 64 in slot 1.
        slot.func_75215_d(new ItemStack(Blocks.field_150348_b, 100));
        assertEquals(64, inv.getStackInSlot(1).field_77994_a);
        assertEquals(60, slot.func_75209_a(60).field_77994_a);
        // func_75209_a(60) returns 60 and leaves 4, so func_75209_a(10) returns only 4 and empties
        // slot 1; once empty it returns null.
        assertEquals(4, slot.func_75209_a(10).field_77994_a);
        assertNull(inv.getStackInSlot(1));
        assertNull(slot.func_75209_a(1));
    }

    @Test
    void armorSlotTakesOnlyItsPiece() {
        EntityPlayer player = new EntityPlayerMP(StandInServer.newWorld(), "Steve");
        ItemStack helmet = new ItemStack(Items.field_151169_ag);
        SlotArmor head = new SlotArmor(player.field_71071_by, 3, EntityEquipmentSlot.HEAD, 0, 0);
        assertTrue(head.func_75214_a(helmet));
        assertFalse(head.func_75214_a(null));
        assertFalse(new SlotArmor(player.field_71071_by, 0, EntityEquipmentSlot.FEET, 0, 0).func_75214_a(helmet));
        head.func_75215_d(helmet);
        // A slot built on player inventory index 3 stores the helmet where func_70301_a(39) reads
        // it, as the same instance.
        assertSame(helmet, player.field_71071_by.func_70301_a(39));
    }

    @Test
    void displaySlotIsReadOnly() {
        inv.setStackInSlot(0, new ItemStack(Blocks.field_150348_b, 5));
        SlotDisplay slot = new SlotDisplay(inv, 0, 0, 0);
        // func_75209_a(5) returns a stack of 5 while the inventory still holds 5, so this slot
        // does not lower its inventory.
        assertEquals(5, slot.func_75209_a(5).field_77994_a);
        assertEquals(5, inv.getStackInSlot(0).field_77994_a);
        assertFalse(slot.func_75214_a(new ItemStack(Blocks.field_150348_b)));
        // func_82869_a refuses a null player as well.
        assertFalse(slot.func_82869_a(null));
    }

    @Test
    void ghostPriceSlotFollowsClicks() {
        SlotGhoest slot = new SlotGhoest(inv, 0, 0, 0);
        ItemStack coal = new ItemStack(Items.field_151044_h, 10);
        slot.onClick(0, false, null);
        assertNull(inv.getStackInSlot(0));
        // The slot's count is set from the clicked stack without changing it: 10 coal sets 10 and
        // coal still holds 10.
        slot.onClick(0, false, coal);
        assertEquals(10, inv.getStackInSlot(0).field_77994_a);
        assertEquals(10, coal.field_77994_a);
        // From 10, one button-1 click and two empty button-0 clicks leave 9.
        slot.onClick(1, false, null);
        slot.onClick(0, false, null);
        slot.onClick(0, false, null);
        assertEquals(9, inv.getStackInSlot(0).field_77994_a);
        // A shifted button-0 click takes the count from 9 to 5.
        slot.onClick(0, true, null);
        assertEquals(5, inv.getStackInSlot(0).field_77994_a);
        // While locked, a button-2 click leaves the slot filled; after unlock the same click
        // empties it.
        slot.lock();
        slot.onClick(2, false, null);
        assertNotNull(inv.getStackInSlot(0));
        slot.unlock();
        slot.onClick(2, false, null);
        assertNull(inv.getStackInSlot(0));
        // func_75209_a returns null and func_75214_a rejects even coal.
        assertNull(slot.func_75209_a(1));
        assertFalse(slot.func_75214_a(coal));
    }

    @Test
    void layerSlotShowsItsPlaceholder() {
        SlotItemLayer slot = new SlotItemLayer(inv, 0, 0, 0).setFilter(new BasicItemFilter(Items.field_151137_ax));
        slot.setLayer(new ItemStack(Items.field_151042_j));
        // The layer stack shows only while drawing is on, and it never reaches the inventory,
        // whose slot 0 stays null.
        assertNull(slot.func_75211_c());
        slot.setDrawing(true);
        assertSame(Items.field_151042_j, slot.func_75211_c().func_77973_b());
        assertNull(inv.getStackInSlot(0));
        // Acceptance follows the filter alone, not the layer item.
        assertTrue(slot.func_75214_a(new ItemStack(Items.field_151137_ax)));
        assertFalse(slot.func_75214_a(new ItemStack(Blocks.field_150348_b)));
        assertFalse(slot.func_75214_a(null));
    }

    @Test
    void notifySlotResetsTheMachineSides() {
        InventoryHandler handler = InventoryHandlerTest.addSlots(new InventoryHandlerTest.Machine());
        // Putting the upgrade in through this slot closes UP and func_75209_a(1) opens it again,
        // with no separate onSlotChange call.
        SlotNotify slot = new SlotNotify(handler, false, handler.getUpgradeSlots(), 0, 0, 0);
        ItemStack upgrade = new ItemStack(InventoryHandlerTest.topLock);
        // Only the upgrade item is accepted here; a plain block is not.
        assertTrue(slot.func_75214_a(upgrade));
        assertFalse(slot.func_75214_a(new ItemStack(Blocks.field_150348_b)));
        slot.func_75215_d(upgrade);
        assertFalse(handler.hasInventory(EnumFacing.UP));
        slot.func_75209_a(1);
        assertTrue(handler.hasInventory(EnumFacing.UP));
    }

    @Test
    void reactorSlotAsksTheComponent() {
        StandInServer.boot();
        SlotReactor slot = new SlotReactor(inv, 0, 0, 0);
        assertTrue(slot.func_75214_a(Ic2Items.reactorUraniumRodSingle));
        assertFalse(slot.func_75214_a(Ic2Items.reactorCondensator)); // a steam reactor's part; this inventory is no reactor
        assertFalse(slot.func_75214_a(new ItemStack(Blocks.field_150348_b)));
        assertFalse(slot.func_75214_a(null));
    }

    @Test
    void padUpgradeSlotTakesOneUpgradeOfItsTierAndKind() {
        StandInServer.boot();
        TileEntityChargePadBase pad = new TileEntityChargePadBase(1, new TileEntityChargePadBase.PadType(2));
        // With true, the slot holds one item per func_75219_a and takes the basic field upgrade
        // only; the same call with false makes a slot that takes the armor priority upgrade.
        SlotPadUpgrade field = new SlotPadUpgrade(pad, 0, 0, 0).setInfo(pad, true);
        assertEquals(1, field.func_75219_a());
        assertTrue(field.func_75214_a(Ic2Items.padUpgradeFieldUpgrade));
        assertFalse(field.func_75214_a(Ic2Items.padUpgradeAdvFieldUpgrade));
        assertFalse(field.func_75214_a(Ic2Items.padUpgradeArmorPriorty));
        assertTrue(new SlotPadUpgrade(pad, 0, 0, 0).setInfo(pad, false).func_75214_a(Ic2Items.padUpgradeArmorPriorty));
        assertFalse(field.func_75214_a(new ItemStack(Blocks.field_150348_b)));
        field.func_75215_d(Ic2Items.padUpgradeFieldUpgrade.func_77946_l());
        // After placing the upgrade and calling func_75218_e, pad.upgrades is a list of just the
        // entry at index 2 of ItemChargePadUpgrade.upgrades.
        field.func_75218_e();
        assertEquals(Arrays.asList(ItemChargePadUpgrade.upgrades.get(2)), pad.upgrades);
    }
}
