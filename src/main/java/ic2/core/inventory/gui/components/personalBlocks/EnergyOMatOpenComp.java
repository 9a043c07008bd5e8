package ic2.core.inventory.gui.components.personalBlocks;

import ic2.core.block.personal.tile.TileEntityEnergyOMat;

/**
 * Draws the block's name at the top of the screen.
 */
public class EnergyOMatOpenComp extends EnergyOMatClosedComp {
    public EnergyOMatOpenComp(TileEntityEnergyOMat tile) {
        super(tile);
    }
}
