// Stand-in for Minecraft 1.10.2 with Forge: IFluidTankProperties, a snapshot of one tank of a fluid handler.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidTankProperties {
    FluidStack getContents();

    int getCapacity();

    boolean canFill();

    boolean canFillFluidType(FluidStack fluid);

    boolean canDrainFluidType(FluidStack fluid);
}
