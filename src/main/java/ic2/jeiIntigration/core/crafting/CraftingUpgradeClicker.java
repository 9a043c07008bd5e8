/*
 * Lets JEI's transfer button fill the crafting upgrade's grid by sending the shown recipe to the
 * server as packet type 1, rather than moving items on the client. transferRecipe uses getSlot to
 * group equal input stacks into an ordered map from stack to grid slots. It then writes each group
 * as one NBT compound that carries its slot list.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.core.IC2;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;
import ic2.core.network.packets.client.JEIRecipeButtonPacket;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import mezz.jei.api.gui.IGuiIngredient;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;

public class CraftingUpgradeClicker implements IRecipeTransferHandler<ContainerCraftingUpgrade>{
	
	@Override
	public Class<ContainerCraftingUpgrade> getContainerClass() {
		return ContainerCraftingUpgrade.class;
	}
	
	@Override
	public String getRecipeCategoryUid() {
		return "minecraft.crafting";
	}
	
	@Override
	public IRecipeTransferError transferRecipe(ContainerCraftingUpgrade container, IRecipeLayout recipeLayout,
		EntityPlayer player, boolean maxTransfer, boolean doTransfer) {
		// Null is returned whether or not doTransfer is set, so no error is ever reported and the
		// button stays enabled. maxTransfer is ignored.
		if (doTransfer) {
			Map<Integer, ? extends IGuiIngredient<ItemStack>> ingridient = recipeLayout.getItemStacks().getGuiIngredients();
			Map<ItemStack, List<Integer>> slots = new LinkedHashMap<>();
			// Layout indices 1 to 9 become grid slots 0 to 8, and index 0 is skipped. Only the
			// first alternative of each input is sent.
			for(int i = 1; i < 10; i++){
				IGuiIngredient<ItemStack> ingredient = ingridient.get(i);
				if(ingredient != null && ingredient.isInput()){
					if(ingredient.getAllIngredients().size() > 0){
						ItemStack stack = ingredient.getAllIngredients().get(0);
						getSlot(slots, stack).add(i-1);
					}
				}
			}
			
			NBTTagList list = new NBTTagList();
			for(Entry<ItemStack, List<Integer>> entry : slots.entrySet()){
				NBTTagCompound data = entry.getKey().func_77955_b(new NBTTagCompound());
				NBTTagList slotList = new NBTTagList();
				for(Integer slot : entry.getValue())
					slotList.func_74742_a(new NBTTagInt(slot));
				// Example: one stack found at indices 1, 2 and 3 gives a single compound whose
				// Slots list holds 0, 1 and 2.
				data.func_74782_a("Slots", slotList);
				list.func_74742_a(data);
			}
			NBTTagCompound nbt = new NBTTagCompound();
			nbt.func_74782_a("RecipeItems", list);
			IC2.network.get().sendCustomPacket(new JEIRecipeButtonPacket(1, nbt, IC2.platform.getPlayerInstance().func_110124_au()));
		}
		return null;
	}
	
	/**
	 * Scans the map instead of looking the stack up, so a match needs StackUtil.isStackEqual and
	 * an equal stack size. With no match the stack becomes a new key, and its empty list is
	 * returned for the caller to fill.
	 */
	public List<Integer> getSlot(Map<ItemStack, List<Integer>> slots, ItemStack stack){
		for(Entry<ItemStack, List<Integer>> entry : slots.entrySet()){
			if(StackUtil.isStackEqual(entry.getKey(), stack, false, false)){
				if(entry.getKey().field_77994_a == stack.field_77994_a){
					return entry.getValue();
				}
			}
		}
		List<Integer> stackSlots = new ArrayList();
		slots.put(stack, stackSlots);
		return stackSlots;
	}
}
