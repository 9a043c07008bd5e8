// Stand-in for Minecraft 1.10.2 with Forge: FluidStack, an amount (mB) of a fluid with optional NBT.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack {
    public int amount;
    public NBTTagCompound tag;
    private final Fluid fluid;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, NBTTagCompound tag) {
        this(fluid, amount);
        this.tag = tag == null ? null : tag.func_74737_b();
    }

    public final Fluid getFluid() { return fluid; }

    public String getLocalizedName() { return fluid.getLocalizedName(this); }

    public FluidStack copy() { return new FluidStack(fluid, amount, tag); }

    /** Same fluid and NBT, whatever the amounts. */
    public boolean isFluidEqual(FluidStack other) {
        return other != null && fluid == other.fluid && (tag == null ? other.tag == null : tag.equals(other.tag));
    }

    /** Reads FluidName, Amount and Tag; null when the fluid is unknown. */
    public static FluidStack loadFluidStackFromNBT(NBTTagCompound nbt) {
        Fluid fluid = nbt == null ? null : FluidRegistry.getFluid(nbt.func_74779_i("FluidName"));
        if (fluid == null) return null;
        return new FluidStack(fluid, nbt.func_74762_e("Amount"), nbt.func_74764_b("Tag") ? nbt.func_74775_l("Tag") : null);
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a("FluidName", fluid.getName());
        nbt.func_74768_a("Amount", amount);
        if (tag != null) nbt.func_74782_a("Tag", tag.func_74737_b());
        return nbt;
    }

    @Override
    public String toString() { return amount + "mB " + fluid.getName(); }
}
