/*
 * Drives a ContainerIC2 subclass for a server player to check shift-click moves and slot syncing.
 * Screen adds container indices 0 and 1 from a two-slot PersonalInventory, then the player's 36
 * inventory slots at indices 2 to 37. guiInventorySize() reports 2, the count of machine slots at
 * the front. The sync test reads the packets collected in the player's connection sentPackets
 * list.
 */
package ic2.core.inventory;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.slots.SlotBase;
import ic2.core.inventory.slots.SlotDisplay;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** INV-4: shift-click and sync of a mod screen: two machine slots (the first shows only) and the player's 36. */
class ContainerIC2Test {
    static class Screen extends ContainerIC2 {
        Screen(PersonalInventory inv, EntityPlayer player) {
            func_75146_a(new SlotDisplay(inv, 0, 0, 0));
            func_75146_a(new SlotBase(inv, 1, 0, 0));
            // Player slot i becomes container index i + 2, so player slot 5 is index 7 and player
            // slot 35 is index 37.
            for (int i = 0; i < 36; i++) func_75146_a(new Slot(player.field_71071_by, i, 0, 0));
        }

        /**
         * Matches the two slots added from inv above, which sit before all player slots.
         */
        public int guiInventorySize() { return 2; }

        public boolean func_75145_c(EntityPlayer player) { return true; }
    }

    @Test
    void shiftClickMovesBetweenScreenAndPlayer() {
        EntityPlayerMP player = new EntityPlayerMP(StandInServer.newWorld(), "Steve");
        PersonalInventory inv = new PersonalInventory(2);
        Screen screen = new Screen(inv, player);
        player.field_71071_by.func_70299_a(5, new ItemStack(Blocks.field_150347_e, 32));
        // Index 7 is player slot 5, holding 32 of Blocks.field_150347_e; func_82846_b returns a
        // stack whose field_77994_a is all 32.
        assertEquals(32, screen.func_82846_b(player, 7).field_77994_a);
        // The display slot takes nothing, so the stack lands in the next slot.
        assertNull(inv.getStackInSlot(0));
        assertEquals(32, inv.getStackInSlot(1).field_77994_a);
        // Player slot 5 is empty afterwards, so the whole stack moved in one call.
        assertNull(player.field_71071_by.func_70301_a(5));
        // Back to the player, searched from the end.
        assertEquals(32, screen.func_82846_b(player, 1).field_77994_a);
        // Slot 35 is the last of the player's 36 slots, container index 37.
        assertEquals(32, player.field_71071_by.func_70301_a(35).field_77994_a);
        assertNull(inv.getStackInSlot(1));
        // Slot 1 is now empty, so a further func_82846_b on it returns null.
        assertNull(screen.func_82846_b(player, 1));
    }

    @Test
    void changesAndTheCursorAreSent() {
        EntityPlayerMP player = new EntityPlayerMP(StandInServer.newWorld(), "Alex");
        PersonalInventory inv = new PersonalInventory(2);
        Screen screen = new Screen(inv, player);
        // func_75132_a runs before sentPackets is cleared, so only packets caused by later changes
        // are counted.
        screen.func_75132_a(player);
        player.field_71135_a.sentPackets.clear();
        inv.setStackInSlot(1, new ItemStack(Blocks.field_150347_e, 3));
        // After slot 1 is set to 3 of Blocks.field_150347_e, the first packet is an SPacketSetSlot
        // for slot 1 with field_77994_a 3.
        screen.func_75142_b();
        SPacketSetSlot packet = (SPacketSetSlot) player.field_71135_a.sentPackets.get(0);
        assertEquals(1, packet.slot);
        assertEquals(3, packet.stack.field_77994_a);
        // With nothing changed since the last call, no new packet is sent and the list still holds
        // one.
        screen.func_75142_b();
        assertEquals(1, player.field_71135_a.sentPackets.size());
        // After setMouseUpdate and a cursor stack of 7, the next packet uses slot -1 to carry that
        // stack.
        screen.setMouseUpdate();
        player.field_71071_by.func_70437_b(new ItemStack(Blocks.field_150347_e, 7));
        screen.func_75142_b();
        packet = (SPacketSetSlot) player.field_71135_a.sentPackets.get(1);
        assertEquals(-1, packet.slot);
        assertEquals(7, packet.stack.field_77994_a);
    }
}
