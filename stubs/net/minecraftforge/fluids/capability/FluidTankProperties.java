// Stand-in for Minecraft 1.10.2 with Forge: FluidTankProperties, fixed tank properties.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

/**
 * Forge's class also has a canDrain() getter, but this one lacks it; here canDrain is read only
 * through canDrainFluidType.
 */
public class FluidTankProperties implements IFluidTankProperties {
    private final FluidStack contents;
    private final int capacity;
    private final boolean canFill, canDrain;

    public FluidTankProperties(FluidStack contents, int capacity, boolean canFill, boolean canDrain) {
        this.contents = contents == null ? null : contents.copy();
        this.capacity = capacity;
        this.canFill = canFill;
        this.canDrain = canDrain;
    }

    public FluidStack getContents() { return contents == null ? null : contents.copy(); }

    public int getCapacity() { return capacity; }

    public boolean canFill() { return canFill; }

    public boolean canFillFluidType(FluidStack fluid) { return canFill; }

    public boolean canDrainFluidType(FluidStack fluid) { return canDrain; }
}
