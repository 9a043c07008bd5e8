// Stand-in for Minecraft 1.10.2 with Forge: NBTTagList, a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    /**
     * This field keeps its value after the list empties, yet the type getter reports 0 for an
     * empty list, whereas the real getter returns the field as is.
     */
    private byte tagType;

    @Override
    public byte func_74732_a() { return 9; }

    /** Element type, 0 while empty. */
    public int func_150303_d() { return tags.isEmpty() ? 0 : tagType; }

    public void func_74742_a(NBTBase tag) {
        if (tags.isEmpty()) tagType = tag.func_74732_a();
        if (tag.func_74732_a() == tagType) tags.add(tag);
    }

    public NBTBase func_74744_a(int index) {
        return tags.remove(index);
    }

    public int func_74745_c() { return tags.size(); }

    /**
     * An index out of range gives null here, but an end tag in the real list.
     */
    public NBTBase func_179238_g(int index) {
        return index >= 0 && index < tags.size() ? tags.get(index) : null;
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = func_179238_g(index);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public int[] func_150306_c(int index) {
        NBTBase tag = func_179238_g(index);
        return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).value : new int[0];
    }

    public String func_150307_f(int index) {
        NBTBase tag = func_179238_g(index);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).value : "";
    }

    public int func_186858_c(int index) {
        NBTBase tag = func_179238_g(index);
        return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).value.intValue() : 0;
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) copy.func_74742_a(tag.func_74737_b());
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
