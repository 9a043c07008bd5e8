// Stand-in for Minecraft 1.10.2 with Forge: FMLLog, the mod loader's log.
package net.minecraftforge.fml.common;

import java.util.logging.Logger;

public class FMLLog {
    private static final Logger LOGGER = Logger.getLogger("FML");

    /**
     * A java.util.logging Logger here; Forge's FMLLog gives a Log4j Logger.
     */
    public static Logger getLogger() { return LOGGER; }
}
