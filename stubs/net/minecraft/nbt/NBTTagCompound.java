// Stand-in for Minecraft 1.10.2 with Forge: NBTTagCompound, named typed tags; getters give 0, false, "" or an empty tag when a key is missing.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tags = new HashMap<String, NBTBase>();

    @Override
    public byte func_74732_a() { return 10; }

    public Set<String> func_150296_c() { return tags.keySet(); }

    public boolean func_82582_d() { return tags.isEmpty(); }

    public boolean func_74764_b(String key) { return tags.containsKey(key); }

    public NBTBase func_74781_a(String key) { return tags.get(key); }

    public void func_82580_o(String key) { tags.remove(key); }

    public void func_74782_a(String key, NBTBase tag) { tags.put(key, tag); }

    /**
     * Bytes, shorts, longs, floats and doubles go in as plain NBTPrimitive tags here, while the
     * real compound stores NBTTagByte, NBTTagShort and the like.
     */
    public void func_74774_a(String key, byte value) { tags.put(key, new NBTPrimitive(1, value)); }

    public void func_74777_a(String key, short value) { tags.put(key, new NBTPrimitive(2, value)); }

    public void func_74768_a(String key, int value) { tags.put(key, new NBTTagInt(value)); }

    public void func_74772_a(String key, long value) { tags.put(key, new NBTPrimitive(4, value)); }

    public void func_74776_a(String key, float value) { tags.put(key, new NBTPrimitive(5, value)); }

    public void func_74780_a(String key, double value) { tags.put(key, new NBTPrimitive(6, value)); }

    public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }

    public void func_74778_a(String key, String value) { tags.put(key, new NBTTagString(value)); }

    public void func_74773_a(String key, byte[] value) { tags.put(key, new NBTTagByteArray(value)); }

    public void func_74783_a(String key, int[] value) { tags.put(key, new NBTTagIntArray(value)); }

    public void func_186854_a(String key, UUID value) {
        func_74772_a(key + "Most", value.getMostSignificantBits());
        func_74772_a(key + "Least", value.getLeastSignificantBits());
    }

    public UUID func_186857_a(String key) {
        return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least"));
    }

    private Number number(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).value : 0;
    }

    public byte func_74771_c(String key) { return number(key).byteValue(); }

    public short func_74765_d(String key) { return number(key).shortValue(); }

    public int func_74762_e(String key) { return number(key).intValue(); }

    public long func_74763_f(String key) { return number(key).longValue(); }

    public float func_74760_g(String key) { return number(key).floatValue(); }

    public double func_74769_h(String key) { return number(key).doubleValue(); }

    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).value : "";
    }

    public byte[] func_74770_j(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagByteArray ? ((NBTTagByteArray) tag).value : new byte[0];
    }

    public int[] func_74759_k(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).value : new int[0];
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) return list;
        }
        return new NBTTagList();
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) copy.tags.put(entry.getKey(), entry.getValue().func_74737_b());
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    /**
     * This prints the map as {key=value}, while the real compound prints {key:value} with typed
     * number suffixes.
     */
    @Override
    public String toString() { return tags.toString(); }
}
