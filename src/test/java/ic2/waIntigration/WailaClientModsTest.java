/*
 * Checks the Waila module's lines for an electric wood gasser. It covers which lines each HUD mode
 * shows, the need for an EU reader, how the HUD key cycles and saves the mode, the server's sync
 * of watched fields, and range checking of the HudMode setting. Before each test,
 * lookAtAWoodGasser builds a fresh world with the gasser at POS, a client player holding an EU
 * reader in slot 0, ticker 0 and mode All. Because the mode, the key flag and the client player
 * are static, leave() resets the key flag and the client player after every test.
 */
package ic2.waIntigration;

import static ic2.core.item.tool.Use.place;
import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.tile.IInfoTile;
import ic2.core.IC2;
import ic2.core.block.machine.low.TileEntityElectricWoodGasser;
import ic2.core.network.NetworkManager;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IModul;
import ic2.waIntigration.core.EnergyProvider;
import ic2.waIntigration.core.EnergyProvider.HudMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mcp.mobius.waila.api.impl.ConfigHandler;
import mcp.mobius.waila.api.impl.ModuleRegistrar;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Waila's lines on the mod's machines, started as the client with Waila loaded. */
class WailaClientModsTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Translation keys in the order mode All shows them. ReceiverOnly shows only the first one.
     */
    static final List<String> LINES = Arrays.asList("itemInfo.machineEnergyUsage.name", "itemInfo.machineProgress.name");

    WorldServer world;
    TileEntityElectricWoodGasser gasser;
    EntityPlayerSP client;
    EnergyProvider provider;

    @BeforeEach
    void lookAtAWoodGasser() {
        StandInServer.boot();
        world = StandInServer.newWorld();
        gasser = place(world, "ic2:machine_lv2", 1, POS);
        client = new EntityPlayerSP(world, "Steve");
        client.field_71071_by.func_70299_a(0, Ic2Items.euReader.func_77946_l());
        Minecraft.func_71410_x().field_71439_g = client;
        // The first body provider for IInfoTile is the module's EnergyProvider. Its ticker is
        // zeroed so that the key-press counting starts from the same point in every test.
        provider = (EnergyProvider) ModuleRegistrar.instance.bodyProviders.get(IInfoTile.class).get(0);
        provider.ticker = 0;
        EnergyProvider.mode = HudMode.All;
    }

    @AfterEach
    void leave() {
        PlayerHandler.getClientPlayerHandler().hudModeKeyDown = false;
        Minecraft.func_71410_x().field_71439_g = null;
    }

    List<String> body() {
        PlayerHandler.getClientPlayerHandler().lastCheck = -1;
        return ModuleRegistrar.instance.getBody(client, world, POS);
    }

    @Test
    void theModuleRegistersThroughItsImcWithOneOptionPerInfoType() {
        assertNotNull(IC2.loader.getPlugin("waila", IModul.class));
        assertSame(provider, ModuleRegistrar.instance.nbtProviders.get(IInfoTile.class).get(0));
        for (IInfoTile.InfoType type : IInfoTile.InfoType.values()) {
            assertTrue(ConfigHandler.instance.getConfig("modules", type.getConfigID(), false));
        }
        assertFalse(IC2.config.getFlag("ignoreWaila"));
    }

    @Test
    void aPlayerWithAnEuReaderSeesTheMachinesLinesOfTheMode() {
        assertEquals(LINES, body());
        EnergyProvider.mode = HudMode.ReceiverOnly;
        assertEquals(LINES.subList(0, 1), body());
        EnergyProvider.mode = HudMode.Dissabled;
        assertEquals(Collections.emptyList(), body());
        EnergyProvider.mode = HudMode.All;
        // With slot 0 empty the player has no EU reader, so the only line left is the one asking
        // for it.
        client.field_71071_by.func_70299_a(0, null);
        assertEquals(Arrays.asList("itemInfo.needEUReader.name"), body());
        // A barrel placed above POS gets no lines from these providers.
        world.func_175656_a(POS.func_177984_a(), Block.func_149684_b("ic2:barrel").func_176223_P());
        assertEquals(Collections.emptyList(), ModuleRegistrar.instance.getBody(client, world, POS.func_177984_a()));
    }

    @Test
    void theHudKeySwitchesTheModeOncePerTwentyLooksAndSavesIt() {
        // With the key held, the first look switches All to ReceiverOnly, saves 1 to the HudMode
        // setting and sends one chat message.
        PlayerHandler.getClientPlayerHandler().hudModeKeyDown = true;
        body();
        assertEquals(HudMode.ReceiverOnly, EnergyProvider.mode);
        assertEquals(1, IC2.config.getInt("HudMode"));
        assertEquals("itemInfo.switchedShowingMode.name", client.chatMessages.get(0).func_150260_c());
        // Nineteen more looks keep ReceiverOnly, and the twentieth switches to CableOnly, so a
        // held key changes the mode once every twenty looks.
        for (int i = 0; i < 19; i++) body();
        assertEquals(HudMode.ReceiverOnly, EnergyProvider.mode);
        body();
        assertEquals(HudMode.CableOnly, EnergyProvider.mode);
        // From Dissabled the mode wraps around to All. The ticker is reset first so that the
        // switch happens on this look.
        EnergyProvider.mode = HudMode.Dissabled;
        provider.ticker = 0;
        body();
        assertEquals(HudMode.All, EnergyProvider.mode);
    }

    @Test
    void theServerSendsTheWatchedGuiFieldsOnceThenChangesUntilThePlayerLooksAway() {
        EntityPlayerMP player = new EntityPlayerMP(world, "Alex");
        List<?> sent = player.field_71135_a.sentPackets;
        ModuleRegistrar.instance.getNBTData(player, world, POS);
        assertSame(gasser, PlayerHandler.getHandlerForPlayer(player).wailaWatching);
        // The first request sends 5 packets and an unchanged second request sends none. After
        // ticksLeft changes to 5, one update is sent that names the field and carries 5.
        assertEquals(5, sent.size());
        ModuleRegistrar.instance.getNBTData(player, world, POS);
        assertEquals(5, sent.size());
        gasser.ticksLeft = 5;
        ModuleRegistrar.instance.getNBTData(player, world, POS);
        assertEquals("ticksLeft", ((NetworkManager.Update) sent.get(5)).name);
        assertEquals(5, ((NetworkManager.Update) sent.get(5)).value);

        // After a world tick and a player update, the player is in EnergyProvider.skipping. After
        // 9 more ticks the next player update still keeps the gasser watched, and the update after
        // that clears the watch.
        world.tick();
        player.func_70071_h_();
        assertTrue(EnergyProvider.skipping.contains(player));
        tick(world, 9);
        player.func_70071_h_();
        assertSame(gasser, PlayerHandler.getHandlerForPlayer(player).wailaWatching);
        player.func_70071_h_();
        assertNull(PlayerHandler.getHandlerForPlayer(player).wailaWatching);
    }

    @Test
    void theHudModeSettingStaysInRangeAndIsReadOnReload() {
        // The out-of-range value 9 reads back as 0. The value 4, applied through a config reload,
        // sets the mode to StorageOnly.
        IC2.config.setValue("HudMode", 9);
        assertEquals(0, IC2.config.getInt("HudMode"));
        IC2.config.setValue("HudMode", 4);
        new ic2.waIntigration.core.WailaConfigStuff.WailaNotify().onConfigReloaded(IC2.config);
        assertEquals(HudMode.StorageOnly, EnergyProvider.mode);
    }
}
