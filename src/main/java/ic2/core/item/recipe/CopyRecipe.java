/*
 * A shapeless recipe that merges the craftingUpgrade stacks in the grid into one stack holding
 * their combined field_77994_a. func_77569_a and func_77572_b use the same scan, in which any
 * other item rejects the grid and a total above 64 rejects it. func_179532_b then calls
 * func_70304_b on every slot.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.api.classic.recipe.crafting.RecipeObject;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

public class CopyRecipe implements IRecipe, IAdvRecipe{

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
		int amount = 0;
		
		// Example: stacks of 30 and 20 sum to 50 and match, while 40 and 30 exceed 64 and fail. A
		// single stack of 5 also passes, because only the total must exceed 1.
		for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);

            if (stack != null) {
            	if (!StackUtil.isStackEqual(stack, Ic2Items.craftingUpgrade)) return false;
		        amount+=stack.field_77994_a;
		        if(amount > 64) return false;
            }
        }

		return amount > 1;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) {
		ItemStack result = null;
		int count = 0;
		for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);

            if (stack != null) {
            	if (!StackUtil.isStackEqual(stack, Ic2Items.craftingUpgrade)) return null;
		        count+=stack.field_77994_a;
		        // The first non-empty stack, copied with func_77946_l, becomes the template; later
		        // stacks only add to count.
		        if(result == null) result = stack.func_77946_l();
            }
        }
		
		if(count > 64 || result == null) return null;
		
        return StackUtil.copyWithSize(result, count);
	}

	public int func_77570_a() {
		return 2;
	}

	@Override
	public ItemStack func_77571_b() {
		// A display output of two upgrades, matching the two entries that getRecipeInput lists.
		return StackUtil.copyWithSize(Ic2Items.craftingUpgrade, 2);
	}

	@Override
	public ItemStack[] func_179532_b(InventoryCrafting inv) {
		
		// Calls func_70304_b on every slot and returns an array of nulls, so nothing comes back
		// into the grid.
		for (int i = 0; i < inv.func_70302_i_(); i++) {
			inv.func_70304_b(i);
        }
		
		return new ItemStack[inv.func_70302_i_()];
	}

	@Override
	public RecipeType getRecipeType() {
		return RecipeType.Shapeless;
	}

	@Override
	public boolean isHidden() {
		return false;

	}

	@Override
	public List<IRecipeObject> getRecipeInput() {
		List<IRecipeObject> list = new ArrayList<>();
		list.add(new RecipeObject(-1, Ic2Items.craftingUpgrade.func_77946_l()));
		list.add(new RecipeObject(-1, Ic2Items.craftingUpgrade.func_77946_l()));
		
		return list;
	}

	@Override
	public int getRecipeHeight() {
		// A height and length of -1 go with the Shapeless type; no grid shape is given.
		return -1;
	}

	@Override
	public int getRecipeLength() {
		return -1;
	}

}
