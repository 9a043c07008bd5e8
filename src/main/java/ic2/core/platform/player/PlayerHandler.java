/*
 * Holds per-player state that lasts across ticks: key presses decoded from one bitfield, quantum
 * armor counters, watched tiles, and cached flags for whether active tools sit in the hotbar.
 * Handlers live in a static map keyed by player UUID and are created on demand by
 * getHandlerForPlayer, which rebinds the current player entity on every call. The client uses one
 * separate handler bound to the platform's player instance. The tool getters refresh their flags
 * through update() at most once per world time value, and unload calls drop entries from the map.
 */
package ic2.core.platform.player;

import ic2.core.IC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.util.misc.StackUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PlayerHandler {

    /**
     * Keyed by UUID rather than by entity, so a handler and its state survive a new player entity;
     * the entity reference is swapped in on lookup.
     */
    private static Map<UUID, PlayerHandler> handlers = new HashMap<>();
    @SideOnly(Side.CLIENT)
    private static PlayerHandler clientHandler;

    // Key states decoded from the keyboard bitfield sent by the client
    public boolean altKeyDown = false, boostKeyDown = false, forwardKeyDown = false, modeSwitchKeyDown = false, jumpKeyDown = false, sideinventoryKeyDown = false, hudModeKeyDown = false, toggleKeyDown = false;

    // Quantum armor related fields
    public boolean quantumArmorBoostSprint = false;
    public int quantumSpeedTicker = 0;
    public float quantumJumpCharge = 0f;
    public boolean windEffectsElytra = false;
    public float lastWindEffect = 0f;

    // Client waila watched tile
    public TileEntity wailaWatching;
    // Watched client tile
    public TileEntity watching;
    // World time of the last hotbar check
    public long lastCheck = -1;
    // EU reader
    public boolean hasEUReader = false;
    // Thermometer
    public boolean hasThermometer = false;
    // Crop Analyzer
    public boolean hasCropAnalyzer = false;
    // Has wrench
    public boolean hasWrench = false;

    /**
     * Set only by the two factory methods; while null, getPlayerID returns null and update()
     * leaves the cached flags unchanged.
     */
    EntityPlayer player;

    public EntityPlayer getPlayer() {
        return player;
    }

    public UUID getPlayerID() {
        return player != null ? player.func_110124_au() : null;
    }

    /**
     * Bits 0 to 7 map in order to the eight key flags and higher bits are ignored, e.g. keyState
     * 18 (binary 10010) sets only boostKeyDown and jumpKeyDown.
     */
    public void updateKeys(int keyState) {
        altKeyDown = (keyState & (1 << 0)) != 0;
        boostKeyDown = (keyState & (1 << 1)) != 0;
        forwardKeyDown = (keyState & (1 << 2)) != 0;
        modeSwitchKeyDown = (keyState & (1 << 3)) != 0;
        jumpKeyDown = (keyState & (1 << 4)) != 0;
        sideinventoryKeyDown = (keyState & (1 << 5)) != 0;
        hudModeKeyDown = (keyState & (1 << 6)) != 0;
        toggleKeyDown = (keyState & (1 << 7)) != 0;
    }

    /**
     * Each tool getter runs update() first, so the result may come from a fresh hotbar scan or
     * from the cache of the same world time.
     */
    public boolean hasThermometer() {
        update();
        return hasThermometer;
    }

    public boolean hasWrench() {
        update();
        return hasWrench;
    }

    public boolean hasCropanalyzer() {
        update();
        return hasCropAnalyzer;
    }

    public boolean hasEUReader() {
        update();
        return hasEUReader;
    }

    private void update() {
        if (player == null) {
            return;
        }
        // A time not past lastCheck reuses the cached flags; the initial -1 makes the first call
        // scan whenever world time is zero or more.
        if (lastCheck >= player.field_70170_p.func_82737_E()) {
            return;
        }
        lastCheck = player.field_70170_p.func_82737_E();
        this.hasEUReader = StackUtil.hasHotbarItem(player, CommonFilters.euReaderActive);
        this.hasCropAnalyzer = StackUtil.hasHotbarItem(player, CommonFilters.cropAnalyzerActive);
        this.hasThermometer = StackUtil.hasHotbarItem(player, CommonFilters.thermometerActive);
        this.hasWrench = StackUtil.hasHotbarItem(player, CommonFilters.wrenchActive);
    }

    /**
     * Returns the existing handler for this UUID or creates and stores a new one; either way the
     * given entity becomes the handler's player.
     */
    public static PlayerHandler getHandlerForPlayer(EntityPlayer player) {
        PlayerHandler handler = handlers.get(player.func_110124_au());
        if (handler == null) {
            handler = new PlayerHandler();
            handlers.put(player.func_110124_au(), handler);
        }
        handler.player = player;
        return handler;
    }

    /**
     * The client handler is kept apart from the UUID map, so onUnload and onPlayerUnload never
     * clear it.
     */
    @SideOnly(Side.CLIENT)
    public static PlayerHandler getClientPlayerHandler() {
        if (clientHandler == null) {
            clientHandler = new PlayerHandler();
        }
        clientHandler.player = IC2.platform.getPlayerInstance();
        return clientHandler;
    }

    /**
     * After removal, the next getHandlerForPlayer for this player starts from a new handler with
     * all flags and counters reset.
     */
    public static void onPlayerUnload(EntityPlayer player) {
        handlers.remove(player.func_110124_au());
    }

    public static void onUnload() {
        handlers.clear();
    }
}
