// Stand-in for Minecraft 1.10.2 with Forge: NBTTagCompound.
package net.minecraft.nbt;

public class NBTTagCompound extends NBTBase {
}
