// Stand-in for Minecraft 1.10.2 with Forge: EnumFacing.
package net.minecraft.util;

public enum EnumFacing implements IStringSerializable {
    DOWN(-1, 0, -1, 0), UP(-1, 0, 1, 0), NORTH(2, 0, 0, -1), SOUTH(0, 0, 0, 1), WEST(1, -1, 0, 0), EAST(3, 1, 0, 0);

    public static final EnumFacing[] field_82609_l = values();
    public static final EnumFacing[] field_176754_o = {SOUTH, WEST, NORTH, EAST};
    private final int horizontalIndex, x, y, z;

    EnumFacing(int horizontalIndex, int x, int y, int z) {
        this.horizontalIndex = horizontalIndex;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_176745_a() { return ordinal(); }
    public int func_176736_b() { return horizontalIndex; }
    public float func_185119_l() { return (horizontalIndex & 3) * 90; }
    public EnumFacing func_176734_d() { return values()[ordinal() ^ 1]; }
    public int func_82601_c() { return x; }
    public int func_96559_d() { return y; }
    public int func_82599_e() { return z; }
    public Axis func_176740_k() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
    public AxisDirection func_176743_c() { return x + y + z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public String func_176610_l() { return name().toLowerCase(); }

    public static EnumFacing func_82600_a(int index) { return field_82609_l[Math.abs(index % 6)]; }
    public static EnumFacing func_176731_b(int index) { return field_176754_o[Math.abs(index % 4)]; }

    public enum Axis {
        X, Y, Z;

        public boolean func_176720_b() { return this == Y; }
        public boolean func_176722_c() { return this != Y; }
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }
}
