// Stand-in for Minecraft 1.10.2 with Forge: AxisAlignedBB.
package net.minecraft.util.math;

public class AxisAlignedBB {
}
