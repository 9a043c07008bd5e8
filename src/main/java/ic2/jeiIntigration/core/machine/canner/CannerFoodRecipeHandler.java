/*
 * Supplies food-canning recipes to the "canner" category. Each FoodEntry holds a food stack and
 * the number of tin cans it fills; FoodCanRecipeWrapper turns it into container and output stacks.
 * Every entry is accepted.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.classic.recipe.ClassicRecipes;

import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;

public class CannerFoodRecipeHandler implements IRecipeHandler<CannerFoodRecipeHandler.FoodEntry>
{

	@Deprecated
	public String getRecipeCategoryUid()
	{
		return "canner";
	}

	@Override
	public String getRecipeCategoryUid(FoodEntry entry)
	{
		return getRecipeCategoryUid();
	}

	@Override
	public IRecipeWrapper getRecipeWrapper(FoodEntry entry)
	{
		return new FoodCanRecipeWrapper(entry);
	}

	@Override
	public boolean isRecipeValid(FoodEntry entry)
	{
		return true;
	}

	public Class<FoodEntry> getRecipeClass()
	{
		return FoodEntry.class;
	}

	public static class FoodEntry
	{

		int amount;
		ItemStack ref;

		public FoodEntry(ItemFood item, ItemStack stack)
		{

			// Can count is half the value from func_150905_g, rounded up; dividing by 2.0 keeps
			// the fraction for ceil, so 5 gives 3 cans and 4 gives 2.
			this.amount = (int) Math.ceil(item.func_150905_g(stack) / 2.0);
			this.ref = stack.func_77946_l();
		}

		/**
		 * Takes the can count directly instead of deriving it from the food item.
		 */
		public FoodEntry(int count, ItemStack stack)
		{
			this.amount = count;
			this.ref = stack.func_77946_l();
		}

		public ItemStack getItem()
		{
			return ref;
		}

		public int getCanAmount()
		{
			return amount;
		}

		/**
		 * Looked up from the canning machine registry on each call; FoodCanRecipeWrapper uses it
		 * as the damage of the filled cans.
		 */
		public int getSubType()
		{
			return ClassicRecipes.canningMachine.getEffectForItem(ref);
		}

	}

}
