package ic2.core.platform;

import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * The side services of the client, which runs the server in-process: the client's half of an action renders, the
 * rest simulates as on the server.
 */
public class PlatformClient extends Platform {
    @Override
    public boolean isSimulating() {
        // Exactly one of simulating and rendering holds at a time, decided by the side of the
        // calling thread.
        return !isRendering();
    }

    @Override
    public boolean isRendering() {
        return FMLCommonHandler.instance().getEffectiveSide().isClient();
    }
}
