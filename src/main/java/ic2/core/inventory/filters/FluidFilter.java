/*
 * Matches a non-null stack whose contained fluid, as FluidUtil.getFluidContained reports it, is
 * the very Fluid object given. Amounts are ignored, and an empty container never matches.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

public class FluidFilter implements IFilter {
    Fluid filter;

    public FluidFilter(Fluid fluid) {
        this.filter = fluid;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null)
            return false;
        FluidStack fluid = FluidUtil.getFluidContained(toMatch);
        return fluid != null && filter == fluid.getFluid();
    }
}
