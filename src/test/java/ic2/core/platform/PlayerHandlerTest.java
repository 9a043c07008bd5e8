/*
 * Covers PlayerHandler, the per-player state behind IC2.keyboard. A key packet's bits set its key
 * flags, and logging out clears them. The held-tool checks scan the hotbar and cache their answer
 * until the world ticks.
 */
package ic2.core.platform;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

import org.junit.jupiter.api.Test;

public class PlayerHandlerTest {

    @Test
    void keyPacketsSetTheFlagsTheKeyboardReads() {
        EntityPlayerMP player = new EntityPlayerMP(StandInServer.newWorld(), "Keys");
        // Bits 1 and 4 set boost and jump and no other flag.
        IC2.keyboard.onKeyPacket(player, 0b00010010);
        PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
        assertTrue(handler.boostKeyDown && handler.jumpKeyDown);
        assertFalse(handler.altKeyDown || handler.forwardKeyDown || handler.modeSwitchKeyDown || handler.sideinventoryKeyDown || handler.hudModeKeyDown || handler.toggleKeyDown);
        assertFalse(IC2.keyboard.isModeSwitchKeyDown(player));
        // Bits 0, 2, 3, 5 and 8 turn on alt, forward, mode switch and side inventory, while toggle
        // stays off.
        IC2.keyboard.onKeyPacket(player, 0b1_0010_1101);
        assertTrue(IC2.keyboard.isAltKeyDown(player) && IC2.keyboard.isForwardKeyDown(player) && IC2.keyboard.isModeSwitchKeyDown(player) && IC2.keyboard.isSideinventoryKeyDown(player));
        assertFalse(handler.toggleKeyDown);

        // Logging out drops the player's key state, so alt reads false.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertFalse(IC2.keyboard.isAltKeyDown(player));
    }

    @Test
    void heldToolsAreFoundInTheHotbarOncePerTick() {
        WorldServer world = StandInServer.newWorld();
        EntityPlayerMP player = new EntityPlayerMP(world, "Reader");
        PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
        // Slot 8 is the last hotbar slot, and the scan still finds the reader there.
        player.field_71071_by.field_70462_a[8] = Ic2Items.euReader.func_77946_l();
        assertTrue(handler.hasEUReader());
        assertFalse(handler.hasWrench() || handler.hasThermometer() || handler.hasCropanalyzer());
        player.field_71071_by.field_70462_a[8] = null;
        // The answer is cached, so removing the reader changes nothing until the world ticks.
        assertTrue(handler.hasEUReader());
        world.tick();
        assertFalse(handler.hasEUReader());

        // A handler made directly returns the field as it was set, with no scan.
        PlayerHandler none = new PlayerHandler();
        none.hasEUReader = true;
        assertTrue(none.hasEUReader());
    }
}
