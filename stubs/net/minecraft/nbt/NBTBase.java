// Stand-in for Minecraft 1.10.2 with Forge: NBTBase, a typed tag.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** Type id, as in Constants.NBT. */
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();
}
