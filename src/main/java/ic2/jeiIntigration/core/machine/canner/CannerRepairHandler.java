/*
 * Supplies canner repair recipes to the "canner" category. Each RepairEntry holds a damageable
 * item, its meta, the input used for repair and an effect number, and is shown through
 * CannerRepairWrapper. Every entry is accepted.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.util.Tuple;

public class CannerRepairHandler implements IRecipeHandler<CannerRepairHandler.RepairEntry>
{

	@Deprecated
	public String getRecipeCategoryUid()
	{
		return "canner";
	}

	@Override
	public String getRecipeCategoryUid(RepairEntry entry)
	{
		return getRecipeCategoryUid();
	}

	@Override
	public boolean isRecipeValid(RepairEntry entry)
	{
		return true;
	}

	public Class<RepairEntry> getRecipeClass()
	{
		return RepairEntry.class;
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(RepairEntry entry)
	{
		return new CannerRepairWrapper(entry);
	}

	public static class RepairEntry
	{

		ICustomDamageItem item;
		int meta;
		IRecipeInput input;
		int effect;

		/**
		 * The value nests meta with an (input, effect) pair; meta and effect are unboxed from
		 * Integer, so a null in either throws NullPointerException here.
		 */
		public RepairEntry(ICustomDamageItem key, Tuple<Integer, Tuple<IRecipeInput, Integer>> value)
		{
			item = key;
			meta = value.func_76341_a();
			Tuple<IRecipeInput, Integer> inputAndEffect = value.func_76340_b();
			input = inputAndEffect.func_76341_a();
			effect = inputAndEffect.func_76340_b();
		}

	}
}
