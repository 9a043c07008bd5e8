package ic2.core.util.obj;

import ic2.api.classic.tile.IMachine;
import ic2.core.inventory.base.IHasInventory;

/**
 * A machine whose input and output slots upgrades reach.
 */
public interface IOutputMachine extends IMachine {
    /**
     * Input and output are separate inventories, so upgrades can reach each apart.
     */
    IHasInventory getInputInventory();

    IHasInventory getOutputInventory();
}
