// Stand-in for Minecraft 1.10.2 with Forge: Chunk (a 16x16 column of the world, with its modified flag).
package net.minecraft.world.chunk;

import net.minecraft.world.World;

public class Chunk {
    public final int field_76635_g;
    public final int field_76647_h;
    public boolean field_76643_l;
    private final World world;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    public World func_177412_p() { return world; }

    public void func_76630_e() { field_76643_l = true; }
}
