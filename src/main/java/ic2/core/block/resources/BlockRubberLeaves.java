package ic2.core.block.resources;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * The leaves of the rubber tree; drawn tinted with the foliage colour (IC2Colors).
 */
public class BlockRubberLeaves extends Block {
    public BlockRubberLeaves() {
        super(Material.field_151584_j);
        func_149711_c(0.2F);
    }
}
