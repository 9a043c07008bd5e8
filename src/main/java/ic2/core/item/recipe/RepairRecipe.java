/*
 * A crafting recipe that shifts the custom damage of one ICustomDamageItem by a fixed step for
 * each matching material slot in the grid. addAndGet builds the recipe and adds it through
 * CraftingManager. func_77569_a and func_77572_b both run getResult, the first only to ask whether
 * a result exists. func_179532_b repeats the same slot scan to take the material amount out of
 * each counted slot.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.api.classic.recipe.crafting.RecipeObject;
import ic2.api.classic.recipe.crafting.RecipeOreObject;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputOreDict;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class RepairRecipe implements IAdvRecipe, IRecipe{

	/**
	 * The target item, compared by identity with each stack's func_77973_b and cast to Item for
	 * the display output.
	 */
	ICustomDamageItem input;
	/**
	 * OreDictionary.WILDCARD_VALUE accepts any metadata; otherwise the stack's func_77960_j must
	 * equal this value.
	 */
	int metadata = 0;
	IRecipeInput material;
	/**
	 * Damage added per material slot. A negative step lowers the damage, and the result is clamped
	 * at zero.
	 */
	int change;
	IRecipeObject recipeItem;
	
	
	public static IAdvRecipe addAndGet(ICustomDamageItem item, int meta, IRecipeInput in, int amount){
		RepairRecipe recipe = new RepairRecipe(item, meta, in, amount);
		CraftingManager.func_77594_a().func_180302_a(recipe);
		return recipe;
	}
	
	public RepairRecipe(ICustomDamageItem item, int meta, IRecipeInput in, int amount){
		this.input = item;
		this.metadata = meta;
		this.material = in;
		this.change = amount;
		// Ore-dictionary inputs become a RecipeOreObject from ore.input, and any other input
		// becomes a RecipeObject from its input list; both carry the material amount.
		if(in instanceof RecipeInputOreDict){
			RecipeInputOreDict ore = (RecipeInputOreDict)in;
			this.recipeItem = new RecipeOreObject(ore.input, -1, ore.getAmount());
		}else this.recipeItem = new RecipeObject(-1, in.getInputs(), in.getAmount());
	}
	
	@Override
	public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
		return getResult(inv, false) != null;
	}

	@Nullable
	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) {
		return getResult(inv, true);
	}
	
    /**
     * Each non-empty slot must be either the target (at most one) or material at least the
     * material amount in size, and anything else rejects the grid. Each material slot counts once
     * whatever its size. Example: change 100, three material slots, damage 50, max 200 gives 50 +
     * 300 = 350, clamped to 200.
     */
    public ItemStack getResult(InventoryCrafting inv, boolean doAdd) {
        ItemStack itemToCharge = null;
        int amount = 0;

        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);

            if (stack != null) {
                if (stack.func_77973_b() == this.input && (metadata == OreDictionary.WILDCARD_VALUE || metadata == stack.func_77960_j())) {
                	if(itemToCharge != null) return null;
                    itemToCharge = stack;
                }else if (material.matches(stack) && stack.field_77994_a >= material.getAmount()) {
                	amount++;
                }else return null;
            }
        }

        if (amount > 0 && itemToCharge != null) {
        	
        	// A match-only call returns the grid stack itself; only a real craft works on a copy,
        	// so the grid is untouched here.
        	if(!doAdd) return itemToCharge;
        	
        	ItemStack copy = itemToCharge.func_77946_l();
        	
			int max = this.input.getMaxCustomDamage(copy);
			
			int current = this.input.getCustomDamage(copy);
			
			current+= (this.change * amount);
			
			if(current > max) current = max;
			else if(current < 0) current = 0;
		
			this.input.setCustomDamage(copy, current);

            return copy;
        }
        return null;
    }
	

	public int func_77570_a() {
		return 2;
	}

	@Nullable
	@Override
	public ItemStack func_77571_b() {
		return new ItemStack((Item)this.input, 1, this.metadata);
	}

	@Override
	public ItemStack[] func_179532_b(InventoryCrafting inv) {
		// Unlike getResult, this scan does not reject unknown items; they are handed to
		// AdvRecipe.getContainerItem below.
		int toChargeSlot = -1;
		int amount = 0;
		
		boolean[] slots = new boolean[inv.func_70302_i_()];
		
		for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);

            if (stack != null) {
                if (stack.func_77973_b() == this.input && (metadata == OreDictionary.WILDCARD_VALUE || metadata == stack.func_77960_j())) {
                	// A second target stack gives null, matching getResult's rejection of such a
                	// grid.
                	if(toChargeSlot != -1) return null;
                    toChargeSlot = i;
                }else if (material.matches(stack) && stack.field_77994_a >= material.getAmount()) {
                	amount++;
                	slots[i] = true;
                }
            }
        }
		
		if(amount <= 0 || toChargeSlot == -1) return AdvRecipe.getDefaultItems(inv);
		
		ItemStack[] array = new ItemStack[slots.length];
		for(int i = 0; i < array.length; i++){
			// The target slot stays null in the array, since that item becomes the output.
			if(i == toChargeSlot) continue;
			if(slots[i]){
				// Takes exactly the material amount from each counted slot through func_70298_a.
				// The slot's remainder is then taken with func_70304_b and placed in the array
				// through func_77944_b.
				inv.func_70298_a(i, material.getAmount());
				array[i] = ItemStack.func_77944_b(inv.func_70304_b(i));
				continue;
			}
			array[i] = AdvRecipe.getContainerItem(inv.func_70301_a(i));
			
		}
		
		return array;
	}
	
	public int getEffect(){
		return change;
	}

	@Override
	public RecipeType getRecipeType() {
		return RecipeType.Repair;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public List<IRecipeObject> getRecipeInput() {
		return Arrays.asList(this.recipeItem);
	}

	@Override
	public int getRecipeHeight() {
		return 3;
	}

	@Override
	public int getRecipeLength() {
		return 3;
	}

}
