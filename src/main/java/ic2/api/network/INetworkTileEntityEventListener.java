package ic2.api.network;

/**
 * A tile that handles events the server sends to its client copies.
 */
public interface INetworkTileEntityEventListener {
    /**
     * The meaning of the event number is up to the tile.
     */
    void onNetworkEvent(int event);
}
