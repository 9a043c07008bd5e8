// Stand-in for Minecraft 1.10.2 with Forge: FakePlayerFactory (one shared fake player per world).
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.WorldServer;

public class FakePlayerFactory {
    private static final Map<WorldServer, FakePlayer> PLAYERS = new HashMap<WorldServer, FakePlayer>();

    public static FakePlayer getMinecraft(WorldServer world) {
        FakePlayer player = PLAYERS.get(world);
        if (player == null) PLAYERS.put(world, player = new FakePlayer(world, "[Minecraft]"));
        return player;
    }
}
