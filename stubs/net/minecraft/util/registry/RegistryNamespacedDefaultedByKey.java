// Stand-in for Minecraft 1.10.2 with Forge: RegistryNamespacedDefaultedByKey (the block registry; Forge's registry view included).
package net.minecraft.util.registry;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.IForgeRegistry;

public class RegistryNamespacedDefaultedByKey<K, V> extends RegistryNamespaced<K, V> implements IForgeRegistry<V> {
    private final K defaultKey;

    public RegistryNamespacedDefaultedByKey(K defaultKey) {
        this.defaultKey = defaultKey;
    }

    @Override
    public V func_82594_a(K key) {
        V value = super.func_82594_a(key);
        return value == null ? super.func_82594_a(defaultKey) : value;
    }

    @SuppressWarnings("unchecked")
    public V getValue(ResourceLocation key) { return func_82594_a((K) key); }

    public ResourceLocation getKey(V value) { return (ResourceLocation) func_177774_c(value); }
}
