/*
 * Exposes two tanks as one fluid handler: fills accept only water and go to the water tank, while
 * both drain forms take from the steam tank alone, so through this handler water is never drained
 * and steam is never filled in.
 */
package ic2.core.fluid;

import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

/**
 * The steam reactor's fluid side: water goes into the water tank, steam comes out of the steam tank.
 */
public class FluidHandlerSteamReactor implements IFluidHandler {
    final FluidTank water;
    final FluidTank steam;

    public FluidHandlerSteamReactor(FluidTank water, FluidTank steam) {
        this.water = water;
        this.steam = steam;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // Reports the first property entry of each tank, water then steam, as a two-entry array.
        return new IFluidTankProperties[] {water.getTankProperties()[0], steam.getTankProperties()[0]};
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        return resource == null || resource.getFluid() != FluidRegistry.WATER ? 0 : water.fill(resource, doFill);
    }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        return steam.drain(resource, doDrain);
    }

    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        return steam.drain(maxDrain, doDrain);
    }
}
