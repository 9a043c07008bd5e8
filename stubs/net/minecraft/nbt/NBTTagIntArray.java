// Stand-in for Minecraft 1.10.2 with Forge: NBTTagIntArray.
package net.minecraft.nbt;

public class NBTTagIntArray extends NBTBase {
}
