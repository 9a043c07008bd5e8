// Stand-in for Minecraft 1.10.2 with Forge: RegistryNamespaced, a registry that also finds the key of an object.
package net.minecraft.util.registry;

import java.util.Map;

public class RegistryNamespaced<K, V> extends RegistrySimple<K, V> {
    public K func_177774_c(V value) {
        for (Map.Entry<K, V> entry : field_82596_a.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }
}
