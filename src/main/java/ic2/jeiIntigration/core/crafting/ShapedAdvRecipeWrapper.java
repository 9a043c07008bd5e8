/*
 * Shows an AdvRecipe in JEI's shaped crafting layout. getIngredients places each input's
 * alternatives at its grid slot and pads unused slots, up to height times length, with empty
 * lists. When the recipe is hidden and the SecretRecipeHiding flag is on, every input and the
 * output are swapped for a placeholder icon, and drawInfo adds a note.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.core.IC2;
import ic2.core.item.recipe.AdvRecipe;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;
import mezz.jei.api.recipe.wrapper.IShapedCraftingRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class ShapedAdvRecipeWrapper extends BlankRecipeWrapper implements IShapedCraftingRecipeWrapper {
	
	AdvRecipe recipe;
	
	public ShapedAdvRecipeWrapper(AdvRecipe adv) {
		recipe = adv;
	}
	
	@Override
	public void getIngredients(IIngredients ingridient) {
		List<List<ItemStack>> inputs = new ArrayList<>();
		// The array is indexed by each input's slot, so every slot, and height * length, must stay
		// below 9 or at most 9.
		List<ItemStack>[] array = new List[9];
		
		boolean hidden = recipe.hidden && IC2.config.getFlag("SecretRecipeHiding");
		
		for (IRecipeObject obj : recipe.getRecipeInput()) {
			if(hidden) {
				List<ItemStack> list = new ArrayList<>();
				list.add(Ic2Items.displayIcons[8].func_77946_l());
				array[obj.getSlot()] = list;
				continue;
			}
			array[obj.getSlot()] = copyList(obj);
		}
		
		// Example: height 2 and length 3 give six lists for slots 0 to 5, with any gaps filled by
		// empty lists.
		int maxSlot = recipe.height * recipe.length;
		
		for (int i = 0; i < maxSlot; i++) {
			List<ItemStack> list = array[i];
			if (list == null)
				list = Collections.EMPTY_LIST;
			inputs.add(list);
		}
		
		ingridient.setInputLists(ItemStack.class, inputs);
		ingridient.setOutput(ItemStack.class, hidden ? Ic2Items.displayIcons[8].func_77946_l() : recipe.func_77571_b().func_77946_l());
	}
	
	private List<ItemStack> copyList(IRecipeObject obj) {
		List<ItemStack> list = new ArrayList<>();
		for(ItemStack stack : obj.getItems())
			list.add(StackUtil.copyWithSize(stack, obj.getStackSize()));
		return list;
	}
	
	public int getHeight() {
		return recipe.height;
	}
	
	public int getWidth() {
		return recipe.length;
	}
	
	@Override
	public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
		super.drawInfo(minecraft, recipeWidth, recipeHeight, mouseX, mouseY);
		
		if(recipe.hidden && IC2.config.getFlag("SecretRecipeHiding")) {
			String hiddenString = Ic2InfoLang.hiddenRecipe.getLocalized();
			FontRenderer fontRendererObj = minecraft.field_71466_p;
			int stringWidth = fontRendererObj.func_78256_a(hiddenString);
			// The note is drawn in gray at y 2, with its right edge 20 pixels past recipeWidth.
			// For recipeWidth 116 and a 60-pixel string, x is 76.
			fontRendererObj.func_78276_b(hiddenString, recipeWidth - stringWidth + 20, 2, Color.gray.getRGB());
		}
	}
	
}
