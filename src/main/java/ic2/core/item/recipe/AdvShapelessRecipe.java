/*
 * Defines a shapeless crafting recipe whose ingredients come as a mixed array of items, blocks,
 * stacks, ore names, fluids, crops and recipe inputs, plus optional hidden flags and a modifier.
 * The constructor turns each ingredient into an entry of input and a matching display object.
 * Matching and result building walk the grid once, ticking off entries first-fit, and add the
 * charge of the used electric items to the result. The remaining-items method repeats the same
 * walk to decide, per slot, whether to take a larger amount, hand back an empty cell, or return
 * the usual container item.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.classic.recipe.crafting.RecipeObject;
import ic2.api.classic.recipe.crafting.RecipeOreObject;
import ic2.api.crops.BaseSeed;
import ic2.api.crops.CropCard;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.api.recipe.ICraftingRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputOreDict;
import ic2.core.block.crop.misc.RecipeInputCrop;
import ic2.core.item.recipe.entry.RecipeInputElectricItem;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class AdvShapelessRecipe implements IRecipe, IAdvRecipe
{
	/**
	 * input holds the matching entries (ItemStack or IRecipeInput) and objects holds their display
	 * form; both add methods append to each, so the two lists keep the same length and order.
	 */
	public List input          = new ArrayList();
	public List<IRecipeObject> objects = new ArrayList<IRecipeObject>();
	public ItemStack output; 
	public boolean hidden;
	/**
	 * Set by the constructor from the last modifier in the array; when null, crafting skips the
	 * stack checks, the output override and the final output change.
	 */
	ICraftingRecipeList.IRecipeModifier modifier;

	/**
	 * Builds the recipe and registers it with the vanilla crafting manager before returning it, so
	 * callers get the registered instance.
	 */
	public static IAdvRecipe addAndGet(ItemStack out,Object[] in)
	{
		AdvShapelessRecipe recipe = new AdvShapelessRecipe(out,in);
		CraftingManager.func_77594_a().func_180302_a(recipe);
		return recipe;
	}

	public AdvShapelessRecipe(ItemStack out,Object[] items)
	{
		this.output = out.func_77946_l();

		// Arguments are classified by type in this order; nulls and unrecognised types are
		// skipped, and a later Boolean or attribute container overrides an earlier hidden setting.
		for (int i=0;i<items.length;i++)
		{
			Object obj = items[i];
			if (obj==null) continue;
			if (obj instanceof ICraftingRecipeList.IRecipeModifier) 
				modifier = (ICraftingRecipeList.IRecipeModifier) obj;
			else if (obj instanceof Boolean)               hidden = (Boolean)obj;
			else if (obj instanceof ICraftingRecipeManager.AttributeContainer) hidden = ((ICraftingRecipeManager.AttributeContainer) obj).hidden;
			else if (obj instanceof String) add(new RecipeInputOreDict((String)obj));
			else if (obj instanceof Item)   add(new ItemStack((Item)obj,1,32767));
			else if (obj instanceof Block)  add(new ItemStack((Block)obj,1,32767));
			else if (obj instanceof Fluid)  add(new RecipeInputFluid((Fluid)obj));
			else if (obj instanceof FluidStack) add(new RecipeInputFluid((FluidStack)obj));
			else if (obj instanceof ItemStack)
			{
				ItemStack stack = (ItemStack)obj;
				// Electric stacks are wrapped so they match through RecipeInputElectricItem
				// instead of the plain stack comparison; copies keep later changes to the caller's
				// stacks out of the recipe.
				if (stack.func_77973_b() instanceof IElectricItem) add(new RecipeInputElectricItem(stack.func_77946_l()));
				else add(stack.func_77946_l());
			}
			else if (obj instanceof CropCard)     add(new RecipeInputCrop((CropCard)obj));
			else if (obj instanceof BaseSeed)     add(new RecipeInputCrop((BaseSeed)obj));
			else if (obj instanceof IRecipeInput) add((IRecipeInput)obj);
		}
	}

	public void add(ItemStack item)
	{
		input.add(item);
		objects.add(new RecipeObject(-1, item));
	}

	/**
	 * Ore-dictionary inputs keep their ore name and amount in a RecipeOreObject; any other input
	 * is shown by its list of accepted stacks and its amount.
	 */
	public void add(IRecipeInput item)
	{
		input.add(item);
		if (item instanceof RecipeInputOreDict)
		{
			RecipeInputOreDict ore = (RecipeInputOreDict)item;
			objects.add(new RecipeOreObject(ore.input, -1, ore.getAmount()));
		}
		else objects.add(new RecipeObject(-1, item.getInputs(), item.getAmount()));
	}

	@Override
	public IAdvRecipe.RecipeType getRecipeType()
	{
		return IAdvRecipe.RecipeType.Shapeless;
	}

	@Override
	public boolean isHidden()
	{
		return hidden;
	}

	@Override
	public List<IRecipeObject> getRecipeInput()
	{
		// Returns a new list on each call, so callers can change it without touching objects.
		return new ArrayList<IRecipeObject>(objects);
	}

	@Override
	public int getRecipeHeight()
	{ 
		// A shapeless recipe has no grid size, so both dimensions report -1.
		return -1; 
	}

	@Override
	public int getRecipeLength()
	{
		return -1;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv,World worldIn)
	{
		// Matching is done by building the result, so it also runs the modifier's clear and
		// validity checks.
		return func_77572_b(inv)!=null;
	}

	@Nullable
	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) 
	{
		// Reset once per evaluation, before any stack of this grid is checked.
		if (modifier!=null) modifier.clear();

		ItemStack out = output.func_77946_l();
		int totalCharge = 0;
		// A working copy of the requirements: each matched requirement is removed so it is used
		// only once. Example: a recipe of two cables and one battery against a grid holding two
		// cables and a battery removes all three entries and succeeds; a third cable in the grid
		// finds nothing left and fails.
		LinkedList list = new LinkedList(input);
		for (int i=0;i<inv.func_70302_i_();i++)
		{
			ItemStack stack = inv.func_70301_a(i);
			if (stack==null) continue;

			boolean inRecipe = false;
			// First fit in input order: the slot takes the first remaining requirement it matches
			// with at least the required count; if the modifier rejects the stack, the search
			// moves on to the next requirement instead of failing.
			for (Iterator iter = list.iterator();iter.hasNext();)
			{
				Object next = iter.next();
				if (next instanceof ItemStack)
				{
					ItemStack item = (ItemStack)next;
					if (StackUtil.isStackEqual(item,stack,true,false,true,true) && item.field_77994_a<=stack.field_77994_a)
					{
						if (modifier!=null && !modifier.isStackValid(stack)) continue;
						iter.remove();
						inRecipe = true;
						break;
					}   
				}
				else if (next instanceof IRecipeInput)
				{
					IRecipeInput in = (IRecipeInput)next;
					if (in.matches(stack) && in.getAmount()<=stack.field_77994_a)
					{
						if (modifier!=null && !modifier.isStackValid(stack)) continue;
						iter.remove();
						inRecipe = true;
						break;
					}   
				}
				else return null;
			}
			// Every occupied slot must use up a requirement, so a stray item makes the grid fail.
			if (!inRecipe) return null;
			// A stack the modifier marks as output becomes the result, in the recipe's output size
			// (crafting takes one of it), and adds no charge; every other stack adds its charge.
			if (modifier!=null && modifier.isOutput(stack)) out = StackUtil.copyWithSize(stack, output.field_77994_a);
			else totalCharge += ElectricItem.manager.getCharge(stack);
		}
		// Requirements left over mean an ingredient is missing.
		if (list.size()>0) return null;
		// The charge of every consumed stack except a modifier output stack goes into the result
		// copy; for example, batteries holding 100 and 250 give a result charged with at most 350.
		if (totalCharge>0) ElectricItem.manager.charge(out,totalCharge,Integer.MAX_VALUE,true,false);
		// The modifier gets the last word on the result, called with false here and with true for
		// the display output.
		if (this.modifier!=null) out = modifier.getOutput(out,false);
		return out;
	}

	public int func_77570_a()
	{
		// Size is the number of ingredients, not of grid slots.
		return input.size();
	}

	@Nullable
	@Override
	public ItemStack func_77571_b()
	{
		// The display output is a fresh copy, passed through the modifier with true when one is
		// set.
		if (modifier!=null) return modifier.getOutput(output.func_77946_l(),true);
		return output.func_77946_l();
	}

	@Override
	@SuppressWarnings("unchecked")
	public ItemStack[] func_179532_b(InventoryCrafting inv)
	{
		// Repeats the first-fit matching of the crafting pass, without modifier checks, to record
		// per slot how much to take; slots left at 0 return their normal container item.
		LinkedList list = new LinkedList(input);
		// per slot: amount to consume from the stack, or 1 for a fluid cell that is returned empty
		int[] amounts = new int[inv.func_70302_i_()];
		int recorded = 0;
		for (int i=0;i<inv.func_70302_i_();i++)
		{
			ItemStack stack = inv.func_70301_a(i);
			if (stack==null) continue;
			for (Iterator iter = list.iterator();iter.hasNext();)
			{
				Object next = iter.next();
				if (next instanceof ItemStack)
				{
					ItemStack item = (ItemStack)next;
					// Only a required count above 1 is recorded; a count of 1 leaves the slot to
					// the container item.
					if (StackUtil.isStackEqual(item,stack,true,false,true,true) && item.field_77994_a<=stack.field_77994_a)
					{
						if (item.field_77994_a>1)
						{
							amounts[i] = item.field_77994_a;
							recorded++;
						}
						iter.remove();
						break;
					}
				}
				else if (next instanceof IRecipeInput)
				{
					IRecipeInput in = (IRecipeInput) next;
					if (in.matches(stack) && in.getAmount()<=stack.field_77994_a)
					{
						// A count above 1 wins; otherwise a water or lava cell matched by a
						// requirement that accepts more than one input, and that accepts the cell
						// itself, is marked 1 so it comes back empty.
						if (in.getAmount()>1)
						{
							amounts[i] = in.getAmount();
							recorded++;
						}
						// water cell
						else if (StackUtil.isStackEqual(stack,Ic2Items.waterCell) && in.getInputs().size()>1 && in.matches(Ic2Items.waterCell))
						{
							amounts[i] = 1;
							recorded++;
						}
						// lava cell
						else if (StackUtil.isStackEqual(stack,Ic2Items.lavaCell) && in.getInputs().size()>1 && in.matches(Ic2Items.lavaCell))
						{
							amounts[i] = 1;
							recorded++;
						}
						iter.remove();
						break;
					}
				}
			}
		}
		if (recorded<0) return AdvRecipe.getDefaultItems(inv);

		ItemStack[] result = new ItemStack[amounts.length];
		for (int i=0;i<amounts.length;i++)
		{
			// 0 means nothing was recorded, so the slot gives its usual container item.
			if (amounts[i]<1) result[i] = AdvRecipe.getContainerItem(inv.func_70301_a(i));
			else if (amounts[i]==1)
			{
				result[i] = Ic2Items.emptyCell.func_77946_l();
			}
			else
			{
				// Amounts above 1 empty the slot and hand back the stack minus that amount: a slot
				// of 5 with a requirement of 3 returns 2, and a slot of exactly 3 returns null.
				ItemStack stack = ItemStack.func_77944_b(inv.func_70304_b(i));
				result[i] = stack;
				if (stack!=null)
				{
					stack.field_77994_a -= amounts[i];
					if (stack.field_77994_a<=0) result[i] = null;
				}
			}
		}

		return result;
	}
}
