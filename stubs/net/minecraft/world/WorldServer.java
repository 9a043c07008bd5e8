// Stand-in for Minecraft 1.10.2 with Forge: WorldServer.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    public WorldServer(MinecraftServer server, int dimension) {
    }
}
