/*
 * Supplies energy values and fuel values for items, and also serves as a Forge IFuelHandler
 * through getBurnTime. Energy comes from an electric item's current charge or from fixed values
 * for a few specific items. Fuel values gate lava containers by allowLava and scrap by the
 * BurningScrap config flag, and otherwise defer to TileEntityFurnace.func_145952_a. getBurnTime
 * gives fixed times for several IC2 items and a fuel can's own drainFuel result.
 */
package ic2.core.util.misc;

import ic2.api.info.IInfoProvider;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.IC2;
import ic2.core.item.misc.ItemFuelCan;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraftforge.fluids.FluidContainerRegistry;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.IFuelHandler;

public class ItemInfo
implements IInfoProvider, IFuelHandler
{
    /**
     * IElectricItem is checked first, so any electric item reports its charge from
     * ElectricItem.manager. The item of block field_150451_bX gives 1500*3 = 4500, and a null or
     * unmatched item gives 0.
     */
    @Override
    public double getEnergyValue(ItemStack stack)
    {
        Item item = stack.func_77973_b();
        if (item == null) return 0;
        
        if (item instanceof IElectricItem)
        {
	        return ElectricItem.manager.getCharge(stack);
        }
        else if (item == Ic2Items.suBattery.func_77973_b())
        {
        	return 1000;
        }
        else if (item == Items.field_151137_ax)
        {
        	return 500;
        }
        else if (item == Item.func_150898_a(Blocks.field_150451_bX))
        {
        	return 1500*3;
        }

        return 0;
    }

	@Override
	public int getFuelValue(ItemStack stack, boolean allowLava)
	{
		if (stack == null) return 0;
		
		// A filled lava container gives 2000 only with allowLava and 0 otherwise, before any other
		// check.
		FluidStack liquid = FluidContainerRegistry.getFluidForFilledItem(stack);

		if (liquid != null && liquid.getFluid() == FluidRegistry.LAVA)
		{
                if (allowLava)
                {
                    return 2000;
                }
                
                return 0;
		}
		else if (StackUtil.isStackEqual(stack, Ic2Items.scrap))
		{
			// With BurningScrap off, scrap yields 0; with it on, scrap gets the same furnace value
			// as any other item.
			if (!IC2.config.getFlag("BurningScrap"))
	    	{
				return 0;
	    	}
			return TileEntityFurnace.func_145952_a(stack);
		}
		else 
		{
			return TileEntityFurnace.func_145952_a(stack);
		}
	}
	
	public int getBurnTime(ItemStack fuel) {
        if (fuel == null)
        {
            return 0;
        }
        if (StackUtil.isStackEqual(fuel, Ic2Items.rubberSapling))
        {
	        return 80;
        }
        else if (StackUtil.isStackEqual(fuel, Ic2Items.scrap))
        {
	        return 350;
        }
        else if (StackUtil.isStackEqual(fuel, Ic2Items.lavaCell))
        {
	        // A lava cell gets the same func_145952_a value as a stack of Items.field_151129_at.
	        return TileEntityFurnace.func_145952_a(new ItemStack(Items.field_151129_at));
        }
        else
        {
	        Item item = fuel.func_77973_b();

	        if (item == Items.field_151120_aE || item == Item.func_150898_a(Blocks.field_150434_aF))
	        {
		        return 50;
	        }

	        // A fuel can without fuel does not return here; it falls through to the charcoal block
	        // check and then 0.
	        if (item instanceof ItemFuelCan)
	        {
		        ItemFuelCan can = (ItemFuelCan)item;
		        if (can.hasFuel(fuel))
		        {
			        return can.drainFuel(fuel, false);
		        }
	        }

	        if (StackUtil.isStackEqual(fuel, Ic2Items.charcoalBlock))
	        {
		        return 16000;
	        }

	        return 0;
        }
    }
	
}
