// Stand-in for Minecraft 1.10.2 with Forge: BlockFaceUV, a face's texture span (u0, v0, u1, v1 in 0..16) and its rotation in degrees.
package net.minecraft.client.renderer.block.model;

public class BlockFaceUV {
    public float[] uvs;
    public final int rotation;

    public BlockFaceUV(float[] uvs, int rotation) {
        this.uvs = uvs;
        this.rotation = rotation;
    }
}
