// Stand-in for Minecraft 1.10.2 with Forge: IFluidHandler, the fluid capability of a tile or item.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
    IFluidTankProperties[] getTankProperties();

    /** Returns the amount taken (or that would be taken). */
    int fill(FluidStack resource, boolean doFill);

    FluidStack drain(FluidStack resource, boolean doDrain);

    FluidStack drain(int maxDrain, boolean doDrain);
}
