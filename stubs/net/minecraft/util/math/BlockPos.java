// Stand-in for Minecraft 1.10.2 with Forge: BlockPos.
package net.minecraft.util.math;

public class BlockPos extends Vec3i {
}
