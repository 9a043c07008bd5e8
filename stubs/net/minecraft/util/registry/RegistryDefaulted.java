// Stand-in for Minecraft 1.10.2 with Forge: RegistryDefaulted, a registry that answers a default object for unknown keys.
package net.minecraft.util.registry;

public class RegistryDefaulted<K, V> extends RegistrySimple<K, V> {
    private final V defaultObject;

    public RegistryDefaulted(V defaultObject) {
        this.defaultObject = defaultObject;
    }

    @Override
    public V func_82594_a(K key) {
        V value = super.func_82594_a(key);
        return value == null ? defaultObject : value;
    }
}
