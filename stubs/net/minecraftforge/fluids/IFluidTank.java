// Stand-in for Minecraft 1.10.2 with Forge: IFluidTank.
package net.minecraftforge.fluids;

public interface IFluidTank {
    FluidStack getFluid();

    int getFluidAmount();

    int getCapacity();

    int fill(FluidStack resource, boolean doFill);

    FluidStack drain(int maxDrain, boolean doDrain);
}
