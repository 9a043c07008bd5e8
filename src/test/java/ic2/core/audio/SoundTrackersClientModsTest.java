/*
 * Checks which sounds IC2.audioManager starts for a client player, reading them from the sources
 * list kept per player. A battery in use plays until it is released. A worn jetpack plays a fly or
 * a hover sound depending on state. Another item in use starts nothing. A removed source stays in
 * its list, so list sizes count every source ever started.
 */
package ic2.core.audio;

import static ic2.core.item.tool.Use.charged;
import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Sounds;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class SoundTrackersClientModsTest {

    /**
     * Each test boots and gets its own player on a fresh world, and that player is put on the
     * Minecraft instance.
     */
    static EntityPlayerSP clientPlayer() {
        StandInServer.boot();
        EntityPlayerSP player = new EntityPlayerSP(StandInServer.newWorld(), "listener");
        Minecraft.func_71410_x().field_71439_g = player;
        return player;
    }

    static void use(EntityPlayerSP player, ItemStack stack) {
        // The stack is put in the main hand first, then the item's method and the player's method
        // are called with that same hand.
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        stack.func_77973_b().func_77659_a(stack, player.field_70170_p, player, EnumHand.MAIN_HAND);
        player.func_184598_c(EnumHand.MAIN_HAND);
    }

    @Test
    void aBatteryInUsePlaysInTheHandUntilReleased() {
        EntityPlayerSP player = clientPlayer();
        use(player, Ic2Items.suBattery.func_77946_l());
        // One player update runs before any source is checked.
        player.func_70071_h_();
        List<AudioSource> sources = IC2.audioManager.sources.get(player);
        assertEquals(1, sources.size());
        AudioSource source = sources.get(0);
        assertTrue(source.isPlaying());
        assertEquals(Ic2Sounds.batteryUse, source.sound);
        player.func_70071_h_();
        // A second update while the item is still in use keeps the single source; it does not
        // start another.
        assertEquals(1, sources.size());
        player.func_184602_cy();
        player.func_70071_h_();
        // After func_184602_cy and one more update, the source is both removed and silent.
        assertTrue(source.isRemoved());
        assertFalse(source.isPlaying());
        use(player, Ic2Items.suBattery.func_77946_l());
        player.func_70071_h_();
        // Using the battery again starts a new source, and the removed one still counts, so there
        // are 2.
        assertEquals(2, sources.size());
    }

    @Test
    void aWornJetpackSoundsWhileItFliesOrHovers() {
        EntityPlayerSP player = clientPlayer();
        ItemStack jetpack = charged(Ic2Items.electricJetpack.func_77946_l());
        player.func_184201_a(EntityEquipmentSlot.CHEST, jetpack);
        // 1 << 4 is 16, a mask with only bit 4 set. With it set, the first update starts the
        // jetpack's fly sound.
        PlayerHandler.getHandlerForPlayer(player).updateKeys(1 << 4);
        player.func_70071_h_();
        List<AudioSource> sources = IC2.audioManager.sources.get(player);
        assertEquals(Ic2Sounds.jetpackFly, sources.get(0).sound);
        assertTrue(sources.get(0).isPlaying());
        player.func_70095_a(true);
        player.func_70071_h_();
        // After func_70095_a(true), the fly source is removed and a hover source is added as the
        // second entry.
        assertTrue(sources.get(0).isRemoved());
        assertEquals(Ic2Sounds.jetpackHover, sources.get(1).sound);
        PlayerHandler.getHandlerForPlayer(player).updateKeys(0);
        player.func_70071_h_();
        assertTrue(sources.get(1).isRemoved());
        // Clearing the mask ends the hover source without starting a new one, so 2 sources remain.
        assertEquals(2, sources.size());
        // taken off while flying and put on again: it sounds again
        player.func_70095_a(false);
        PlayerHandler.getHandlerForPlayer(player).updateKeys(1 << 4);
        // Emptying the chest slot for one update and then putting the same jetpack back must start
        // a third, playing source.
        player.func_184201_a(EntityEquipmentSlot.CHEST, null);
        player.func_70071_h_();
        player.func_184201_a(EntityEquipmentSlot.CHEST, jetpack);
        player.func_70071_h_();
        assertEquals(3, sources.size());
        assertTrue(sources.get(2).isPlaying());
    }

    @Test
    void anotherItemInUseIsSilent() {
        EntityPlayerSP player = clientPlayer();
        use(player, new ItemStack(Items.field_151025_P));
        player.func_70071_h_();
        // An item without a sound leaves no list at all for the player, rather than an empty one.
        assertNull(IC2.audioManager.sources.get(player));
    }
}
