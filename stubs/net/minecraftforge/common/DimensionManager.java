// Stand-in for Minecraft 1.10.2 with Forge: DimensionManager, the running server's loaded worlds by dimension id.
package net.minecraftforge.common;

import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

public class DimensionManager {
    public static WorldServer getWorld(int id) {
        for (WorldServer world : StandInServer.server().field_71305_c) {
            if (world.field_73011_w.func_186058_p().func_186068_a() == id) return world;
        }
        return null;
    }
}
