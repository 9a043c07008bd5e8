// Stand-in for Minecraft 1.10.2 with Forge: Capability, a key for what a tile or stack can expose (compared by identity).
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
