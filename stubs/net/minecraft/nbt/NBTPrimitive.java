// Stand-in for Minecraft 1.10.2 with Forge: NBTPrimitive, a numeric tag (byte 1, short 2, int 3, long 4, float 5, double 6).
package net.minecraft.nbt;

public class NBTPrimitive extends NBTBase {
    private final byte type;
    final Number value;

    NBTPrimitive(int type, Number value) {
        this.type = (byte) type;
        this.value = value;
    }

    @Override
    public byte func_74732_a() { return type; }

    @Override
    public NBTBase func_74737_b() { return this; }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTPrimitive && ((NBTPrimitive) o).type == type && ((NBTPrimitive) o).value.equals(value);
    }

    @Override
    public int hashCode() { return value.hashCode() ^ type; }

    /**
     * No type suffix is printed, unlike vanilla, which shows 1b or 2s.
     */
    @Override
    public String toString() { return value.toString(); }
}
