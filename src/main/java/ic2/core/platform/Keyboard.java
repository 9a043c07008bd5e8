package ic2.core.platform;

import ic2.core.platform.player.PlayerHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * IC2.keyboard: the mod's keys as each player's client last sent them, kept in the player's
 * PlayerHandler.
 */
public class Keyboard {

    /**
     * The key packet: the client's key bits (PlayerHandler.updateKeys order) reach the server.
     */
    public void onKeyPacket(EntityPlayer player, int keyState) {
        // The key bits stay as sent until the next packet comes. Each getter below reports the
        // client's last sent state, not the live one.
        PlayerHandler.getHandlerForPlayer(player).updateKeys(keyState);
    }

    public boolean isAltKeyDown(EntityPlayer player) {
        return PlayerHandler.getHandlerForPlayer(player).altKeyDown;
    }

    public boolean isForwardKeyDown(EntityPlayer player) {
        return PlayerHandler.getHandlerForPlayer(player).forwardKeyDown;
    }

    public boolean isJumpKeyDown(EntityPlayer player) {
        return PlayerHandler.getHandlerForPlayer(player).jumpKeyDown;
    }

    public boolean isModeSwitchKeyDown(EntityPlayer player) {
        return PlayerHandler.getHandlerForPlayer(player).modeSwitchKeyDown;
    }

    public boolean isSideinventoryKeyDown(EntityPlayer player) {
        return PlayerHandler.getHandlerForPlayer(player).sideinventoryKeyDown;
    }

    /**
     * The name shown in tooltips for a key: 0 alt, 2 mode switch, 9 sneak.
     */
    public String getKeyName(int key) {
        switch (key) {
            case 0:
                return "Alt";
            case 2:
                return "Mode Switch";
            case 9:
                return "Sneak";
            default:
                // Any other key has no name, so the tooltip gets an empty string.
                return "";
        }
    }

    /**
     * This only runs once the object is registered on an event bus; it unloads the player's
     * handler at each logout.
     */
    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        PlayerHandler.onPlayerUnload(event.player);
    }
}
