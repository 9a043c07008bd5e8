// Stand-in for Minecraft 1.10.2 with Forge: RegistrySimple, objects by key in insertion order.
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistrySimple<K, V> implements Iterable<V> {
    protected final Map<K, V> field_82596_a = new LinkedHashMap<K, V>();

    public V func_82594_a(K key) { return field_82596_a.get(key); }

    /**
     * Null keys and values are stored here, unlike the game, which rejects them with a null check.
     */
    public void func_82595_a(K key, V value) { field_82596_a.put(key, value); }

    public boolean func_148741_d(K key) { return field_82596_a.containsKey(key); }

    @Override
    public Iterator<V> iterator() { return field_82596_a.values().iterator(); }
}
