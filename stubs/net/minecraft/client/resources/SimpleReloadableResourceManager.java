// Stand-in for Minecraft 1.10.2 with Forge: SimpleReloadableResourceManager (no packs are read; a reload tells every listener).
package net.minecraft.client.resources;

import java.util.ArrayList;
import java.util.List;

public class SimpleReloadableResourceManager implements IReloadableResourceManager {
    private final List<IResourceManagerReloadListener> listeners = new ArrayList<IResourceManagerReloadListener>();

    public void func_110542_a(IResourceManagerReloadListener listener) {
        listeners.add(listener);
        listener.func_110549_a(this);
    }

    /** Reloads the resources, as on a language or resource pack change. */
    public void reload() {
        for (IResourceManagerReloadListener listener : listeners) listener.func_110549_a(this);
    }
}
