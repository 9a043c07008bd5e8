// Stand-in for Minecraft 1.10.2 with Forge: IStringSerializable.
package net.minecraft.util;

public interface IStringSerializable {
    String func_176610_l();
}
