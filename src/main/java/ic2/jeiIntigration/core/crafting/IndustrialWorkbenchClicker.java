/*
 * Sends the crafting recipe shown in JEI to the server as packet type 2 so the industrial
 * worktable's grid can be filled there. It writes one NBT compound per grid slot instead of
 * grouping equal stacks.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.core.IC2;
import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.network.packets.client.JEIRecipeButtonPacket;

import java.util.Map;

import mezz.jei.api.gui.IGuiIngredient;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class IndustrialWorkbenchClicker implements IRecipeTransferHandler<ContainerIndustrialWorktable>{
	
	@Override
	public Class<ContainerIndustrialWorktable> getContainerClass() {
		return ContainerIndustrialWorktable.class;
	}
	
	@Override
	public String getRecipeCategoryUid() {
		return "minecraft.crafting";
	}
	
	@Override
	public IRecipeTransferError transferRecipe(ContainerIndustrialWorktable container, IRecipeLayout recipeLayout,
		EntityPlayer player, boolean maxTransfer, boolean doTransfer) {
		// As with the null returned below, no error is ever reported and maxTransfer is unused.
		// Only a real transfer sends anything.
		if (doTransfer){
			NBTTagList list = new NBTTagList();
			Map<Integer, ? extends IGuiIngredient<ItemStack>> ingridient = recipeLayout.getItemStacks().getGuiIngredients();
			for(int i = 1; i < 10; i++){
				IGuiIngredient<ItemStack> ingredient = ingridient.get(i);
				NBTTagCompound nbt = new NBTTagCompound();
				// Every index from 1 to 9 yields one compound for slots 0 to 8, so the list always
				// has nine entries in grid order. An empty or non-input slot keeps only its
				// SlotID.
				nbt.func_74768_a("SlotID", i-1);
				if(ingredient != null && ingredient.isInput()){
					if(ingredient.getAllIngredients().size() > 0){
						ItemStack stack = ingredient.getAllIngredients().get(0);
						// The first alternative's data goes into the same compound that already
						// holds SlotID.
						stack.func_77955_b(nbt);
					}
				}
				list.func_74742_a(nbt);
			}
			NBTTagCompound nbt = new NBTTagCompound();
			nbt.func_74782_a("RecipeData", list);
			IC2.network.get().sendCustomPacket(new JEIRecipeButtonPacket(2, nbt, IC2.platform.getPlayerInstance().func_110124_au()));
		}
		return null;
	}

}
