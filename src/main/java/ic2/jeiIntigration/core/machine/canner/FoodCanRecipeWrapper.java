/*
 * Turns a FoodEntry into a tin can recipe: the food stack is the input, the container is that many
 * empty tin cans, and the output is the same number of filled cans whose damage is the entry's
 * subtype.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class FoodCanRecipeWrapper extends CannerRecipeWrapper{
	
	ItemStack input;
	ItemStack container;
	ItemStack output;
	
	public FoodCanRecipeWrapper(CannerFoodRecipeHandler.FoodEntry entry){
		input = entry.getItem();
		int size = entry.getCanAmount();
		int meta = entry.getSubType();
		container = StackUtil.copyWithSize(Ic2Items.tinCan, size);
		// With 3 cans and subtype 2 the container is 3 tin cans and the output is 3 filled cans
		// with damage 2.
		output = StackUtil.copyWithDamageAndSize(Ic2Items.filledTinCan, meta, size);
	}

	@Override
	public List<ItemStack> getInput() 
	{
		// The food stack is the only input option.
		return Arrays.asList(input);
	}

	@Override
	public ItemStack getContainer() 
	{
		return container;
	}

	@Override
	public ItemStack getOutput() 
	{
		return output;
	}

}
