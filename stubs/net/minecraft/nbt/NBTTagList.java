// Stand-in for Minecraft 1.10.2 with Forge: NBTTagList.
package net.minecraft.nbt;

public class NBTTagList extends NBTBase {
}
