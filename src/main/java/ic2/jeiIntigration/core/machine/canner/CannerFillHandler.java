/*
 * Supplies canner fill recipes to JEI. Each FillEntry pairs an empty container with a recipe input
 * and the filled result, is routed to the shared "canner" category, and is displayed through
 * CannerFillWrapper. Every entry is accepted.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.recipe.IRecipeInput;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

public class CannerFillHandler implements IRecipeHandler<CannerFillHandler.FillEntry>
{

	@Deprecated
	public String getRecipeCategoryUid()
	{
		return "canner";
	}

	@Override
	public String getRecipeCategoryUid(FillEntry entry)
	{
		// Every entry goes to the fixed "canner" uid, the same one CannerRecipeCategory reports.
		return getRecipeCategoryUid();
	}

	public Class<FillEntry> getRecipeClass()
	{
		return FillEntry.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(FillEntry entry)
	{
		return new CannerFillWrapper(entry);
	}

	@Override
	public boolean isRecipeValid(FillEntry entry)
	{
		return true;
	}

	public static class FillEntry
	{

		ItemStack container;
		IRecipeInput input;
		ItemStack output;

		/**
		 * Container and output are stored as the results of func_77946_l; the input is kept as
		 * given.
		 */
		public FillEntry(ItemStack container, Tuple<IRecipeInput, ItemStack> pair)
		{
			this.container = container.func_77946_l();
			this.input = pair.func_76341_a();
			this.output = pair.func_76340_b().func_77946_l();
		}
	}
}
