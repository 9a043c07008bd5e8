package ic2.core.inventory.gui.components.personalBlocks;

import ic2.core.block.personal.tile.TileEntityFluidOMat;

/**
 * Draws the block's name at the top of the screen.
 */
public class FluidOMatClosedComp extends EnergyOMatClosedComp {
    /**
     * Takes only a fluid-o-mat tile but draws exactly as the parent does.
     */
    public FluidOMatClosedComp(TileEntityFluidOMat tile) {
        super(tile);
    }
}
