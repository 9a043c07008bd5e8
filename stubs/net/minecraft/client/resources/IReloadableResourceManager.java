// Stand-in for Minecraft 1.10.2 with Forge: IReloadableResourceManager.
package net.minecraft.client.resources;

public interface IReloadableResourceManager extends IResourceManager {
    void func_110542_a(IResourceManagerReloadListener listener);
}
