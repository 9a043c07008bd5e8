// Stand-in for Minecraft 1.10.2 with Forge: EnumFacing.
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;
}
