// Stand-in for Minecraft 1.10.2 with Forge: BlockStaticLiquid.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockStaticLiquid extends BlockLiquid {
    protected BlockStaticLiquid(Material material) {
        super(material);
    }
}
