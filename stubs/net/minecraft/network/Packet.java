// Stand-in for Minecraft 1.10.2 with Forge: Packet.
package net.minecraft.network;

public interface Packet<T> {
}
