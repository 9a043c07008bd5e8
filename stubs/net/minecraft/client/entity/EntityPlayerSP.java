// Stand-in for Minecraft 1.10.2 with Forge: EntityPlayerSP, the client player.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatisticsManager;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world, String name) {
        super(world, name);
    }

    /** Closes the open container and screen. */
    @Override
    public void func_71053_j() {
        super.func_71053_j();
        Minecraft.func_71410_x().field_71462_r = null;
    }

    public StatisticsManager func_146107_m() { return stats; }
}
