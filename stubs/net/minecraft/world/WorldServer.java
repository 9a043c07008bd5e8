// Stand-in for Minecraft 1.10.2 with Forge: WorldServer.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, int dimension) {
        super(new WorldProvider(DimensionType.func_186069_a(dimension)), false);
        this.server = server;
    }

    public MinecraftServer func_73046_m() { return server; }
}
