// Stand-in for Minecraft 1.10.2 with Forge: NBTTagIntArray.
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
    final int[] value;

    public NBTTagIntArray(int[] value) {
        this.value = value;
    }

    @Override
    public byte func_74732_a() { return 11; }

    @Override
    public NBTBase func_74737_b() { return new NBTTagIntArray(value.clone()); }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagIntArray && Arrays.equals(value, ((NBTTagIntArray) o).value); }

    @Override
    public int hashCode() { return Arrays.hashCode(value); }
}
