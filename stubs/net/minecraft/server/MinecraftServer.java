// Stand-in for Minecraft 1.10.2 with Forge: MinecraftServer.
package net.minecraft.server;

import net.minecraft.command.ServerCommandManager;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
    public WorldServer[] field_71305_c = new WorldServer[0];
    private final ServerCommandManager commandManager = new ServerCommandManager(this);
    private final PlayerList playerList = new PlayerList();

    public PlayerList func_184103_al() { return playerList; }

    /** Whether players may hurt each other. */
    public boolean pvp = true;

    public boolean func_71219_W() { return pvp; }

    public ServerCommandManager func_71187_D() {
        return commandManager;
    }
}
