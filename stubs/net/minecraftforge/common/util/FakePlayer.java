// Stand-in for Minecraft 1.10.2 with Forge: FakePlayer.
package net.minecraftforge.common.util;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

public class FakePlayer extends EntityPlayerMP {
    public FakePlayer(WorldServer world, String name) {
        super(world, name);
    }
}
