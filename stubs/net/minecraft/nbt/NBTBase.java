// Stand-in for Minecraft 1.10.2 with Forge: NBTBase.
package net.minecraft.nbt;

public abstract class NBTBase {
}
