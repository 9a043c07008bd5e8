// Stand-in for Minecraft 1.10.2 with Forge: FluidHandlerItemStackSimple, a single-item container that is filled and emptied only whole (its fluid in the stack's "Fluid" tag).
package net.minecraftforge.fluids.capability.templates;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidHandlerItemStackSimple implements IFluidHandler, ICapabilityProvider {
    protected ItemStack container;
    protected int capacity;

    public FluidHandlerItemStackSimple(ItemStack container, int capacity) {
        this.container = container;
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        NBTTagCompound tag = container.func_77978_p();
        return tag == null || !tag.func_74764_b("Fluid") ? null : FluidStack.loadFluidStackFromNBT(tag.func_74775_l("Fluid"));
    }

    protected void setFluid(FluidStack fluid) {
        container.func_77983_a("Fluid", fluid.writeToNBT(new NBTTagCompound()));
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        return new IFluidTankProperties[] {new FluidTankProperties(getFluid(), capacity, true, true)};
    }

    /** Fills an empty single item with exactly its capacity, or not at all. */
    @Override
    public int fill(FluidStack resource, boolean doFill) {
        if (container.field_77994_a != 1 || resource == null || resource.amount < capacity || getFluid() != null || !canFillFluidType(resource)) return 0;
        if (doFill) {
            FluidStack filled = resource.copy();
            filled.amount = capacity;
            setFluid(filled);
        }
        return capacity;
    }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        return resource != null && resource.isFluidEqual(getFluid()) ? drain(resource.amount, doDrain) : null;
    }

    /** Empties a single full item at once; null for a partial drain. */
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        FluidStack contained = container.field_77994_a == 1 ? getFluid() : null;
        // Any stored amount drains here once maxDrain covers it; Forge drains only when the
        // contents equal the capacity.
        if (contained == null || contained.amount <= 0 || maxDrain < contained.amount || !canDrainFluidType(contained)) return null;
        if (doDrain) setContainerToEmpty();
        return contained;
    }

    public boolean canFillFluidType(FluidStack fluid) { return true; }

    public boolean canDrainFluidType(FluidStack fluid) { return true; }

    protected void setContainerToEmpty() {
        if (container.func_77978_p() != null) container.func_77978_p().func_82580_o("Fluid");
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY ? (T) this : null;
    }

    /** A container used up when emptied. */
    public static class Consumable extends FluidHandlerItemStackSimple {
        public Consumable(ItemStack container, int capacity) {
            super(container, capacity);
        }

        @Override
        protected void setContainerToEmpty() {
            super.setContainerToEmpty();
            container.field_77994_a--;
        }
    }
}
