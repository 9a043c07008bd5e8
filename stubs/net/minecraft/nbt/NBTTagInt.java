// Stand-in for Minecraft 1.10.2 with Forge: NBTTagInt.
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {
    public NBTTagInt(int value) {
        super(3, value);
    }
}
