// Stand-in for Minecraft 1.10.2 with Forge: IResourceManager (no resources are read).
package net.minecraft.client.resources;

public interface IResourceManager {
}
