package ic2.core.util.obj;

import net.minecraftforge.fluids.IFluidTank;

/**
 * Told when a tank's contents change.
 */
public interface ITankListener {
    /**
     * Receives the changed tank, so one listener can watch several tanks.
     */
    void onTankChanged(IFluidTank tank);
}
