package ic2.api.classic.network;

import java.util.List;

/**
 * A tile whose screen shows fields kept on the server; the network sends them to the players who
 * watch it.
 */
public interface INetworkGuiDataProvider {
    /**
     * Names of the fields that are sent to the players watching the screen.
     */
    List<String> getGuiFields();
}
