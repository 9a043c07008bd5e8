// Stand-in for Minecraft 1.10.2 with Forge: Vec3i.
package net.minecraft.util.math;

public class Vec3i {
}
