// Stand-in for Minecraft 1.10.2 with Forge: MapStorage (saved data kept in memory by name).
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.WorldSavedData;

public class MapStorage {
    private final Map<String, WorldSavedData> data = new HashMap<String, WorldSavedData>();

    /**
     * Only memory is searched here; the real storage also loads the data from disk.
     */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        WorldSavedData value = data.get(name);
        return clazz.isInstance(value) ? value : null;
    }

    public void func_75745_a(String name, WorldSavedData value) { data.put(name, value); }
}
