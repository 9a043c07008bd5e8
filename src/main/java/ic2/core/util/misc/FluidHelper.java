/*
 * Static helpers that move fluid between item containers, fluid handlers and machine inventories.
 * The two drainContainers overloads empty up to one Fluid.BUCKET_VOLUME from the container in an
 * inventory slot into a handler. They first run tryEmptyContainer as a simulation and only drain
 * for real once their checks pass, then write the slot back or hand results to an output
 * transporter. The fillContainer variants work on a one-item copy of the stack: they check
 * canFillFluidToHandler, simulate the fill to decide whether it is accepted, then repeat it with
 * doFill. The remaining methods copy FluidStacks or get an IFluidHandler from a tile, a block or a
 * stack.
 */
package ic2.core.util.misc;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.wrappers.BlockLiquidWrapper;
import net.minecraftforge.fluids.capability.wrappers.FluidBlockWrapper;

public class FluidHelper {
	
	/**
	 * Works in place with no output inventory: the emptied container or the reduced input goes
	 * back into the same slot. Returns true only when the real drain returns a non-null result.
	 */
	public static boolean drainContainers(IFluidHandler fluidHandler, IHasInventory inv, int inputSlot)
	{
		ItemStack input = inv.getStackInSlot(inputSlot);
		if (input == null)
		{
			return false;
		}
		else
		{
			// Simulated run with doDrain false, a one-bucket limit and no player; a null result
			// ends the method with false before anything changes.
			ItemStack drainedItemSimulated = FluidUtil.tryEmptyContainer(input, fluidHandler, 1*Fluid.BUCKET_VOLUME, null, false);			
			if (drainedItemSimulated == null)
			{
				return false;
			}
			else
			{
				// The real drain only goes ahead when the slot holds a single item or the
				// simulated result has field_77994_a 0. A stack of several containers that would
				// leave a non-empty result returns false below, because there is nowhere to put
				// that result.
				if (input.field_77994_a == 1 || drainedItemSimulated.field_77994_a == 0)
				{
					ItemStack drainedItem = FluidUtil.tryEmptyContainer(input, fluidHandler, 1*Fluid.BUCKET_VOLUME, null, true);
					
					if (drainedItem == null)
					{
						return false;
					}
					else
					{
						// A non-empty result replaces the slot. Otherwise one item is taken from
						// input; if that leaves field_77994_a at 0 or less, the slot gets the
						// getContainerItem result instead.
						if(drainedItem.field_77994_a > 0)
						{
							inv.setStackInSlot(inputSlot, drainedItem);
						}
						else
						{
							--input.field_77994_a;
							if (input.field_77994_a <= 0)
							{
								input = input.func_77973_b().getContainerItem(input);
							}
							
							inv.setStackInSlot(inputSlot, input);
						}
						
						return true;
					}
				}
				return false;
			}
		}
	}
	
	/**
	 * Sends the outputs to outputInv through its IItemTransporter rather than the input slot. Each
	 * possible output is test-inserted with addItem(..., false) before the real drain, so no fluid
	 * moves when the output cannot take the result.
	 */
	public static boolean drainContainers(IFluidHandler fluidHandler, IHasInventory inv, int inputSlot, IHasInventory outputInv)
	{
		ItemStack input = inv.getStackInSlot(inputSlot);
		IItemTransporter trans =  TransporterManager.manager.getTransporter(outputInv, true);
		if (input == null || trans == null)
		{
			return false;
		}
		else
		{
			ItemStack drainedItemSimulated = FluidUtil.tryEmptyContainer(input, fluidHandler, 1*Fluid.BUCKET_VOLUME, null, false);			
			if (drainedItemSimulated == null)
			{
				return false;
			}
			else
			{
				// A simulated result with field_77994_a 0 needs no room in the output, so its
				// insertion test is skipped.
				if(drainedItemSimulated.field_77994_a != 0)
				{
					ItemStack added = trans.addItem(drainedItemSimulated, null, false);
					if (added == null || added.field_77994_a == 0)
					{
						return false;
					}
				}
				
				// When the slot holds its last item, the getContainerItem result must also fit in
				// the output before draining.
				if (input.field_77994_a == 1)
				{
					ItemStack container = input.func_77973_b().getContainerItem(input);
					if (container != null)
					{
						ItemStack added = trans.addItem(container, null, false);
						if (added == null || added.field_77994_a == 0)
						{
							return false;
						}
					}
				}
				
				// Commits the drain; a null result here returns false after the checks have
				// passed.
				ItemStack drainedItem = FluidUtil.tryEmptyContainer(input, fluidHandler, 1*Fluid.BUCKET_VOLUME, null, true);				
				if (drainedItem != null)
				{
					
					// Non-empty result: one input is used up, the slot is cleared when none are
					// left, and the result is inserted into the output.
					if (drainedItem.field_77994_a > 0)
					{
						--input.field_77994_a;
						if (input.field_77994_a <= 0)
						{
							inv.setStackInSlot(inputSlot, null);
						}
						trans.addItem(drainedItem, null, true);
					}
					else
					{
						// Empty result: one input is used up. On the last item, the slot is set to
						// null and its getContainerItem result goes to the output instead.
						--input.field_77994_a;
						ItemStack container = null;
						if (input.field_77994_a <= 0)
						{
							container = input.func_77973_b().getContainerItem(input);
							input = null;
						}
						inv.setStackInSlot(inputSlot, input);

						if (container != null)
						{
							trans.addItem(container, null, true);
						}
					}
					return true;
				}
				return false;
			}
		}
	}
	
	
	
	/**
	 * Return true if there is still space left (empty) to be occupied by a fluid of any kind
	 */
	public static boolean hasRoomLeft(ItemStack stack)
	{
		IFluidHandler handler = FluidUtil.getFluidHandler(stack);
		if (handler != null)
		{
			IFluidTankProperties[] array = handler.getTankProperties();
			for (int i = 0; i < array.length; ++i)
			{
				IFluidTankProperties prop = array[i];
				FluidStack fluid = prop.getContents();
				int capacity = prop.getCapacity();
				
				// A tank counts when it has positive capacity, accepts filling, and is empty or
				// below capacity. For example, capacity 1000 holding 400 gives true, and holding
				// 1000 gives false.
				if (capacity > 0 && prop.canFill() && (fluid == null || capacity > fluid.amount))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns true at the first tank whose contents have search's fluid and can be drained. With
	 * requiredAmount, that tank must also hold at least search.amount, so 500 in the tank against
	 * a search of 1000 fails. A null handler or search gives false.
	 */
	public static boolean hasFluid(IFluidHandler handler, FluidStack search, boolean requiredAmount)
	{
		if (handler == null || search == null)
		{
			return false;
		}
		
		IFluidTankProperties[] array = handler.getTankProperties();
		for (int i = 0; i < array.length; ++i)
		{
			IFluidTankProperties entry = array[i];
			FluidStack tankEntry = entry.getContents();
			if (search.isFluidEqual(tankEntry) && entry.canDrainFluidType(tankEntry)
					&& (!requiredAmount || tankEntry.amount >= search.amount) )
			{
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean canFillContainer(ItemStack stack, FluidStack fluidToFill, boolean allowPartical)
	{
		// Passes fresh copies with doFill and drainFluid false, so neither argument is changed. A
		// non-null result means some fluid fits, or the whole amount when allowPartical is false.
		return fillContainer(stack.func_77946_l(), fluidToFill.copy(), false, allowPartical, false) != null;
	}
	
	/**
	 * Returns a one-item copy of stack holding the fluid, or null when nothing fits. With
	 * drainFluid, fluidToFill.amount is reduced by what was accepted: offering 1000 to a container
	 * that takes 250 leaves 750.
	 */
	public static ItemStack fillContainer(ItemStack stack, FluidStack fluidToFill, boolean doFill, boolean allowPartical, boolean drainFluid)
	{
		if (fluidToFill == null || stack == null)
		{
			return null;
		}
		ItemStack filled = stack.func_77946_l();
		// Setting field_77994_a to 1 makes the handler act on one container whatever the input
		// count.
		filled.field_77994_a = 1;
		
		IFluidHandler handler = FluidUtil.getFluidHandler(filled);
		if (handler == null || !FluidHelper.canFillFluidToHandler(handler, fluidToFill))
		{
			return null;
		}
		// The simulated fill decides acceptance: null is returned when nothing is accepted, or
		// when less than the full amount is accepted while allowPartical is false.
		int added = handler.fill(fluidToFill, false);
		
		if (added <= 0 || !allowPartical && added < fluidToFill.amount)
		{
			return null;
		}
		
		// Repeats the fill with doFill; this second amount is the one subtracted below.
		added = handler.fill(fluidToFill, doFill);
		
		if (drainFluid)
		{
			fluidToFill.amount -= added;
		}
		
		return filled;
	}
	
	/**
	 * Same checks as the five-argument version, but it fills a copy of fluidToFill and leaves the
	 * argument unchanged. It returns the filled container paired with a FluidStack of the accepted
	 * amount: offering 1000 to a container taking 250 yields a 250 stack.
	 */
	public static Tuple<ItemStack, FluidStack> fillContainer(ItemStack stack, FluidStack fluidToFill, boolean doFill, boolean allowPartical)
	{
		if (fluidToFill == null || stack == null)
		{
			return null;
		}
		ItemStack filled = stack.func_77946_l();
		filled.field_77994_a = 1;
		FluidStack fluidCopy = fluidToFill.copy();
		
		IFluidHandler handler = FluidUtil.getFluidHandler(filled);
		if (handler == null || !FluidHelper.canFillFluidToHandler(handler, fluidCopy))
		{
			return null;
		}
		int added = handler.fill(fluidCopy, false);
		
		if (added <= 0 || !allowPartical && added < fluidCopy.amount)
		{
			return null;
		}
		
		added = handler.fill(fluidCopy, doFill);

		return new Tuple<ItemStack, FluidStack>(filled, FluidHelper.copyWithSize(fluidCopy, added));
	}
	
	/**
	 * Only the fluid type is checked, not free space. Returns true as soon as any tank reports
	 * canFillFluidType, and false for an empty tank array.
	 */
	public static boolean canFillFluidToHandler(IFluidHandler handler, FluidStack fluid)
	{
		IFluidTankProperties[] props = handler.getTankProperties();
		for (int i = 0; i < props.length; ++i)
		{
			IFluidTankProperties prop = props[i];
			if (prop.canFillFluidType(fluid))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns null for a null tile or when the capability is absent on that side.
	 */
	public static IFluidHandler getFluidHandler(TileEntity tile, EnumFacing side)
	{
		if (tile != null && tile.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side))
		{
			return tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side);
		}
		return null;
	}
	
	public static FluidStack copyFluid(FluidStack fluid)
	{
		return fluid == null ? null : fluid.copy();
	}
	
	/**
	 * entry must be non-null; the result is a copy with only the amount replaced.
	 */
	public static FluidStack copyWithSize(FluidStack entry, int newAmount)
	{
		FluidStack fluid = entry.copy();
		fluid.amount = newAmount;
		return fluid;
	}
	
	/**
	 * IFluidBlock is checked before BlockLiquid; any other block gives null.
	 */
	public static IFluidHandler getBlockHandler(IBlockState state, World world, BlockPos pos)
	{
        Block block = state.func_177230_c();

        if (block instanceof IFluidBlock)
        {
            return new FluidBlockWrapper((IFluidBlock)block, world, pos);
        }
        else if (block instanceof BlockLiquid)
        {
            return new BlockLiquidWrapper((BlockLiquid)block, world, pos);
        }
        return null;
	}
	
	/**
	 * Builds a new list holding a copy of each element, in the same order.
	 */
	public static List<FluidStack> copyFluids(List<FluidStack> fluids)
	{
		List<FluidStack> list = new ArrayList<FluidStack>(fluids.size());
		for (FluidStack stack : fluids)
		{
			list.add(stack.copy());
		}
		return list;
	}
}
