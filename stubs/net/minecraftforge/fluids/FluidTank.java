// Stand-in for Minecraft 1.10.2 with Forge: FluidTank, holds up to its capacity of one fluid; fill may be switched off for outside callers.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidTank implements IFluidTank, IFluidHandler {
    protected FluidStack fluid;
    protected int capacity;
    protected boolean canFill = true;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public FluidTank readFromNBT(NBTTagCompound nbt) {
        fluid = nbt.func_74764_b("Empty") ? null : FluidStack.loadFluidStackFromNBT(nbt);
        return this;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        if (fluid != null) fluid.writeToNBT(nbt);
        else nbt.func_74778_a("Empty", "");
        return nbt;
    }

    @Override
    public FluidStack getFluid() { return fluid; }

    @Override
    public int getFluidAmount() { return fluid == null ? 0 : fluid.amount; }

    @Override
    public int getCapacity() { return capacity; }

    public void setCapacity(int capacity) { this.capacity = capacity; }

    public boolean canFill() { return canFill; }

    public void setCanFill(boolean canFill) { this.canFill = canFill; }

    public boolean canFillFluidType(FluidStack fluid) { return canFill(); }

    /**
     * Always true here, since draining cannot be switched off; Forge's tank has a canDrain flag
     * that this check follows.
     */
    public boolean canDrainFluidType(FluidStack fluid) { return true; }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        return new IFluidTankProperties[] {new IFluidTankProperties() {
            public FluidStack getContents() { return fluid == null ? null : fluid.copy(); }
            public int getCapacity() { return capacity; }
            public boolean canFill() { return FluidTank.this.canFill(); }
            public boolean canFillFluidType(FluidStack stack) { return FluidTank.this.canFillFluidType(stack); }
            public boolean canDrainFluidType(FluidStack stack) { return FluidTank.this.canDrainFluidType(stack); }
        }};
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        return canFillFluidType(resource) ? fillInternal(resource, doFill) : 0;
    }

    /** Fills regardless of canFill: as much of resource as fits when the tank is empty or holds the same fluid. */
    public int fillInternal(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0 || fluid != null && !fluid.isFluidEqual(resource)) return 0;
        int filled = Math.min(capacity - getFluidAmount(), resource.amount);
        if (doFill && filled > 0) {
            if (fluid == null) fluid = new FluidStack(resource.getFluid(), 0, resource.tag);
            fluid.amount += filled;
            // Only the hook runs here; Forge's tank also posts a fluid event when it belongs to a
            // tile entity.
            onContentsChanged();
        }
        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        return canDrainFluidType(fluid) ? drainInternal(resource, doDrain) : null;
    }

    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        return canDrainFluidType(fluid) ? drainInternal(maxDrain, doDrain) : null;
    }

    public FluidStack drainInternal(FluidStack resource, boolean doDrain) {
        return resource != null && resource.isFluidEqual(fluid) ? drainInternal(resource.amount, doDrain) : null;
    }

    /** Takes up to maxDrain out whatever canDrain says; null when empty. */
    public FluidStack drainInternal(int maxDrain, boolean doDrain) {
        if (fluid == null || maxDrain <= 0) return null;
        FluidStack drained = new FluidStack(fluid.getFluid(), Math.min(fluid.amount, maxDrain), fluid.tag);
        if (doDrain) {
            fluid.amount -= drained.amount;
            if (fluid.amount <= 0) fluid = null;
            onContentsChanged();
        }
        return drained;
    }

    protected void onContentsChanged() {}
}
