/*
 * Adapts a FillEntry to the input, container and output accessors of CannerRecipeWrapper, reading
 * each straight from the entry.
 */
package ic2.jeiIntigration.core.machine.canner;

import java.util.List;

import net.minecraft.item.ItemStack;

public class CannerFillWrapper extends CannerRecipeWrapper
{

	CannerFillHandler.FillEntry entry;

	public CannerFillWrapper(CannerFillHandler.FillEntry fill)
	{
		entry = fill;
	}

	@Override
	public List<ItemStack> getInput()
	{
		return entry.input.getInputs();
	}

	@Override
	public ItemStack getContainer()
	{
		return entry.container;
	}

	@Override
	public ItemStack getOutput()
	{
		return entry.output;
	}
}
