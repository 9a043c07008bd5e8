// Stand-in for Minecraft 1.10.2 with Forge: NBTTagString.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
}
