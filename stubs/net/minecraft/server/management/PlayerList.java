// Stand-in for Minecraft 1.10.2 with Forge: PlayerList, the server's players; each server player made in one of its worlds joins it.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    public final List<EntityPlayerMP> field_72404_b = new ArrayList<>();

    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP player : field_72404_b) {
            if (player.func_110124_au().equals(id)) return player;
        }
        return null;
    }
}
