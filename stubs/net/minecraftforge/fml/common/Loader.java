// Stand-in for Minecraft 1.10.2 with Forge: Loader, the list of loaded mods.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final List<ModContainer> mods = new ArrayList<>();

    public static Loader instance() {
        return INSTANCE;
    }

    public static boolean isModLoaded(String modId) {
        for (ModContainer mod : INSTANCE.mods) {
            if (mod.getModId().equals(modId)) {
                return true;
            }
        }
        return false;
    }

    /** The live list: the launcher fills it before the first lifecycle event. */
    public List<ModContainer> getActiveModList() {
        return mods;
    }
}
