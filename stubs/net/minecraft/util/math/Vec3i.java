// Stand-in for Minecraft 1.10.2 with Forge: Vec3i.
package net.minecraft.util.math;

public class Vec3i {
    protected int x, y, z;

    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }
}
