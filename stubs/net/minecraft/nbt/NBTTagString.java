// Stand-in for Minecraft 1.10.2 with Forge: NBTTagString.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    final String value;

    public NBTTagString(String value) {
        this.value = value;
    }

    @Override
    public byte func_74732_a() { return 8; }

    @Override
    public NBTBase func_74737_b() { return this; }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagString && ((NBTTagString) o).value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode(); }

    /**
     * This gives the bare text, while the real tag quotes it.
     */
    @Override
    public String toString() { return value; }
}
