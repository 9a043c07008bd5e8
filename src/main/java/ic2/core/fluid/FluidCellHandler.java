package ic2.core.fluid;

import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStackSimple;

/**
 * Exposes a cell stack as a fluid handler that only moves whole 1000 mB loads of water, lava or wood gas.
 */
public class FluidCellHandler extends FluidHandlerItemStackSimple.Consumable {

	public FluidCellHandler(ItemStack cell) 
	{
		super(cell, Fluid.BUCKET_VOLUME);
	}
	
	public FluidStack getFluid() 
	{
		// The item damage picks the content: 1 is water, 2 is lava, 3 is wood gas, any other value
		// reads as empty.
		switch (this.container.func_77960_j()) 
		{
			case 1:
				return new FluidStack(FluidRegistry.WATER,Fluid.BUCKET_VOLUME);
			case 2: 
				return new FluidStack(FluidRegistry.LAVA,Fluid.BUCKET_VOLUME);	
			case 3:
				return new FluidStack(IC2Fluid.getFluid("woodgas"),Fluid.BUCKET_VOLUME);
		}
		return null;
	}	
	
	public void setFluid(FluidStack resource) 
	{
		ItemStack stack;
		if (resource.getFluid() == FluidRegistry.LAVA)
		{
			stack = Ic2Items.lavaCell.func_77946_l();
		}
		else if (resource.getFluid() == IC2Fluid.getFluid("woodgas"))
		{
			stack = Ic2Items.woodGasCell.func_77946_l();
		}
		else 
		{
			stack = Ic2Items.waterCell.func_77946_l();
		}
		// Overwrites the held stack in place with a copy of the filled cell, so its item, damage
		// and NBT all change.
		this.container.deserializeNBT(stack.serializeNBT());
	}
	
	@Override
	public boolean canFillFluidType(FluidStack fluid)
	{
		return fluid != null && (fluid.getFluid() == FluidRegistry.LAVA || fluid.getFluid() == FluidRegistry.WATER || fluid.getFluid() == IC2Fluid.getFluid("woodgas")) && fluid.amount >= this.capacity;		
	}
	
	@Override
	public FluidStack drain(int maxDrain, boolean doDrain)
	{
		// Partial drains return null, so a cell only empties all at once.
		if (maxDrain < this.capacity) return null;
		return super.drain(maxDrain,doDrain);
	}
	
    protected void setContainerToEmpty() 
    {
        // Emptying consumes one cell from the stack rather than turning it into an empty cell.
        this.container.field_77994_a--;
    }
}
