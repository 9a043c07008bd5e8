// Stand-in for Minecraft 1.10.2 with Forge: MinecraftServer.
package net.minecraft.server;

public class MinecraftServer {
}
