// Stand-in for Minecraft 1.10.2 with Forge: ResourceLocation.
package net.minecraft.util;

public class ResourceLocation {
}
