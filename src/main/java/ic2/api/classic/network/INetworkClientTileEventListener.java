package ic2.api.classic.network;

import net.minecraft.entity.player.EntityPlayer;

/**
 * A tile that handles events its screen sends from the client.
 */
public interface INetworkClientTileEventListener {
    /**
     * event picks the action and value is its argument, both as sent by the client screen.
     */
    void onNetworkEvent(EntityPlayer player, int event, int value);
}
