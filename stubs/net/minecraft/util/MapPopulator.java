// Stand-in for Minecraft 1.10.2 with Forge: MapPopulator.
package net.minecraft.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapPopulator {
    public static <K, V> Map<K, V> func_179400_b(Iterable<K> keys, Iterable<V> values) {
        Map<K, V> map = new LinkedHashMap<K, V>();
        Iterator<V> it = values.iterator();
        for (K key : keys) {
            map.put(key, it.next());
        }
        // Extra values are ignored here; Minecraft throws.
        return map;
    }
}
