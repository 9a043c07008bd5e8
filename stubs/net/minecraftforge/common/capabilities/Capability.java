// Stand-in for Minecraft 1.10.2 with Forge: Capability.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
