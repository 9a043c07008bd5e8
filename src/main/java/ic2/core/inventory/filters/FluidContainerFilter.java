/*
 * Tests whether a stack's fluid handler can be filled, either in general or with a given tank's
 * fluid, or, when filling is off, whether the stack already holds fluid.
 */
package ic2.core.inventory.filters;

import ic2.core.util.misc.FluidHelper;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidContainerFilter implements IFilter {

    IFluidHandler tank;
    /**
     * basic is true only with the boolean constructor, where tank stays null. The IFluidHandler
     * constructor keeps fill true, so that mode never reaches the contained-fluid check.
     */
    boolean fill = true, basic;

    public FluidContainerFilter(IFluidHandler prov) {
        this.tank = prov;
        this.basic = false;
    }

    public FluidContainerFilter(boolean doFill) {
        this.fill = doFill;
        this.basic = true;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null)
            return false;
        if (fill) {
            // Both fill paths read index 0 of getTankProperties, so the handler, and in non-basic
            // mode the tank too, must report at least one tank.
            IFluidHandler handler = FluidUtil.getFluidHandler(toMatch);
            if (handler != null)
                if (basic)
                    return handler.getTankProperties()[0].canFill();
                else
                    return FluidHelper.canFillFluidToHandler(handler, FluidHelper.copyFluid(tank.getTankProperties()[0].getContents()));
            else
                return false;
        }
        return FluidUtil.getFluidContained(toMatch) != null;
    }
}
