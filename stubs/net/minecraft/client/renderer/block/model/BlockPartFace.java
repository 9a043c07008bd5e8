// Stand-in for Minecraft 1.10.2 with Forge: BlockPartFace.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

public class BlockPartFace {
    public final int tintIndex;
    public final BlockFaceUV blockFaceUV;

    /**
     * Keeps neither cullFace nor texture, unlike the game's.
     */
    public BlockPartFace(EnumFacing cullFace, int tintIndex, String texture, BlockFaceUV blockFaceUV) {
        this.tintIndex = tintIndex;
        this.blockFaceUV = blockFaceUV;
    }
}
