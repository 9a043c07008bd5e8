/*
 * Runs the shared basic electric machine logic over ClassicRecipes.sawMill, and isValidInput
 * accepts only stacks that have a sawMill recipe. init builds recipes at startup: for each
 * "logWood" ore dictionary stack it asks the crafting manager what one log alone in the grid
 * centre crafts into. It registers one log to six of that result, then each result to four of
 * Items.field_151055_y. Wildcard-metadata stacks are first expanded to metadata 0 to 15, and
 * rubber wood plus one fixed recipe are added directly.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.tile.ISawMill;
import ic2.api.classic.tile.MachineType;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.core.block.base.tile.TileEntityBasicElectricMachine;
import ic2.core.block.machine.recipes.entries.WoodWorkOutput;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.oredict.OreDictionary;

public class TileEntitySawMill extends TileEntityBasicElectricMachine implements ISawMill
{
	public TileEntitySawMill() 
	{
		super(3, 2, 320, 32);
	}

	@Override
	public IMachineRecipeList getRecipeList() 
	{
		return ClassicRecipes.sawMill;
	}
	
	@Override
	public MachineType getType() 
	{
		return MachineType.sawMill;
	}
	
	@Override
	public LocaleComp getBlockName() 
	{
		return Ic2BlockLang.sawMill;
	}
	
	@Override
	public IMachineRecipeList.RecipeEntry getOutputFor(ItemStack input) 
	{
		// Passes false here, while isValidInput passes true for the same lookup.
		return this.getRecipeList().getRecipeInAndOutput(input, false);
	}
	
	@Override
	public ResourceLocation getGuiTexture() 
	{
		return Ic2Resources.sawmill;
	}
	
	@Override
	public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) 
	{
		return MachineGui.SawMillGui.class;
	}
	
	@Override
	public boolean isValidInput(ItemStack input) 
	{
		if(input == null)
		{
			return false;
		}
		else if(ClassicRecipes.sawMill.getRecipeInAndOutput(input, true) != null)
		{
			// A matching recipe alone is not enough; the parent class's checks must pass as well.
			return super.isValidInput(input);
		}
		else
		{
			return false;
		}
	}
	
	public static void init()
	{
		List<ItemStack> stickList = new LinkedList<ItemStack>();
		for(ItemStack stack : OreDictionary.getOres("logWood", false))
		{
			// Short.MAX_VALUE is Forge's wildcard metadata, so the stack stands for every variant.
			if(stack.func_77960_j() == Short.MAX_VALUE)
			{
				List<ItemStack> list = unfoldMetadata(stack);
				for(ItemStack entry : list)
				{
					ItemStack output = findOutput(entry.func_77946_l());
					if(output != null)
					{
						// Always six outputs per log, however many the crafting recipe itself
						// yields.
						addWoodWorkRecipe(StackUtil.copyWithSize(entry, 1), StackUtil.copyWithSize(output, 6), 0);
						stickList.add(output.func_77946_l());
					}
				}				
			}
			else
			{
				ItemStack output = findOutput(stack.func_77946_l());
				if(output != null)
				{
					addWoodWorkRecipe(StackUtil.copyWithSize(stack, 1), StackUtil.copyWithSize(output, 6), 0);
					stickList.add(output.func_77946_l());
				}
			}
		}
		// Runs after every log so each crafted result gets its own recipe to four of
		// Items.field_151055_y.
		for(ItemStack input : stickList)
		{
			addWoodWorkRecipe(StackUtil.copyWithSize(input, 1), new ItemStack(Items.field_151055_y, 4), 0);
		}
		// Rubber wood is registered directly with a fixed output instead of a crafting lookup.
		addWoodWorkRecipe(Ic2Items.rubberWood.func_77946_l(), new ItemStack(Blocks.field_150344_f, 6, 3), 0);
		
		// Uses a plain output with 0.1 experience instead of a WoodWorkOutput.
		addRecipe(new ItemStack(Blocks.field_150440_ba), new ItemStack(Items.field_151127_ba, 7), 0.1F);
	}
	
	public static List<ItemStack> unfoldMetadata(ItemStack stack) 
	{
		List<ItemStack> list = new ArrayList<ItemStack>();
		for(int i = 0; i < 16; i++)
		{
			// Makes one single item per metadata value from 0 to 15, each carrying the source
			// stack's NBT tag.
			ItemStack toAdd = new ItemStack(stack.func_77973_b(), 1, i);
			toAdd.func_77982_d(stack.func_77978_p());
			list.add(toAdd);
		}
		return list;
	}

	// Places a single item in the centre of a 3x3 grid and returns its crafting result, or null if none
	public static ItemStack findOutput(ItemStack input) 
	{
		// The container exists only so InventoryCrafting can be built, and it allows any player.
		InventoryCrafting inventory = new InventoryCrafting(new Container()
		{
			public boolean func_75145_c(EntityPlayer playerIn) 
            {
				return true;
			}
		}, 3, 3);
		// Index 4 is the centre of the row-major 3x3 grid.
		inventory.func_70299_a(4, StackUtil.copyWithSize(input, 1));
		try
		{
			return CraftingManager.func_77594_a().func_82787_a(inventory, null);			
		}
		catch(Exception e)
		{
			// Any exception counts as no recipe, so init skips that log.
			return null;
		}
	}

	public static void addWoodWorkRecipe(ItemStack input, ItemStack output, float exp)
	{
		// Wraps the output in a WoodWorkOutput, unlike addRecipe, which passes the stack as it is.
		ClassicRecipes.sawMill.addRecipe(new RecipeInputItemStack(input), new WoodWorkOutput(null, exp, output));
	}
	
	public static void addRecipe(ItemStack input, ItemStack output, float xp)
	{
		ClassicRecipes.sawMill.addRecipe(new RecipeInputItemStack(input), output, xp);
	}
}
