// Stand-in for Minecraft 1.10.2 with Forge: NBTTagByteArray.
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagByteArray extends NBTBase {
    final byte[] value;

    public NBTTagByteArray(byte[] value) {
        this.value = value;
    }

    @Override
    public byte func_74732_a() { return 7; }

    @Override
    public NBTBase func_74737_b() { return new NBTTagByteArray(value.clone()); }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagByteArray && Arrays.equals(value, ((NBTTagByteArray) o).value); }

    @Override
    public int hashCode() { return Arrays.hashCode(value); }
}
