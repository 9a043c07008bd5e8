/*
 * Shows an AdvShapelessRecipe in JEI's shapeless crafting layout. getIngredients lists each
 * input's alternatives in recipe order, with no grid positions. When the recipe is hidden and the
 * SecretRecipeHiding flag is on, each input and the output are replaced by a placeholder icon, and
 * drawInfo adds a gray note. The deprecated getInputs returns a list copied from the recipe's
 * inputs at construction.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.core.IC2;
import ic2.core.item.recipe.AdvShapelessRecipe;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.wrapper.ICraftingRecipeWrapper;
import mezz.jei.plugins.vanilla.crafting.AbstractShapelessRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class ShapelessAdvRecipeWrapper extends AbstractShapelessRecipeWrapper implements ICraftingRecipeWrapper{
	
	AdvShapelessRecipe recipe;
	List inputs;

	public ShapelessAdvRecipeWrapper(IGuiHelper helper, AdvShapelessRecipe adv) {
		super(helper);
		recipe = adv;
		// A new list, so changes to it do not touch the recipe's input list, although the elements
		// themselves are shared.
		inputs = new ArrayList<>(recipe.input);
	}
	
	@Override
	public void getIngredients(IIngredients ingridient) {
		// Shadows the field of the same name; only this local list reaches JEI.
		List<List<ItemStack>> inputs = new ArrayList<>();
		
		boolean hidden = this.recipe.hidden && IC2.config.getFlag("SecretRecipeHiding");
		
		for (IRecipeObject obj : recipe.getRecipeInput()) {
			// A hidden recipe still gets one entry per input, so the number of slots shown stays
			// the same.
			if(hidden) {
				List<ItemStack> list = new ArrayList<>();
				list.add(Ic2Items.displayIcons[8].func_77946_l());
				inputs.add(list);
				continue;
			}
			
			inputs.add(copyList(obj));
		}
		
		ingridient.setInputLists(ItemStack.class, inputs);
		ingridient.setOutput(ItemStack.class, hidden ? Ic2Items.displayIcons[8].func_77946_l() : recipe.func_77571_b().func_77946_l());
	}
	
	@Override
	@Deprecated
	public List getInputs() {
		return inputs;
	}
	
	private List<ItemStack> copyList(IRecipeObject obj) {
		List<ItemStack> list = new ArrayList<>();
		for(ItemStack stack : obj.getItems())
			list.add(StackUtil.copyWithSize(stack, obj.getStackSize()));
		return list;
	}
	
	@Override
	public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
		super.drawInfo(minecraft, recipeWidth, recipeHeight, mouseX, mouseY);
		
		if(recipe.hidden && IC2.config.getFlag("SecretRecipeHiding")) {
			String hiddenString = Ic2InfoLang.hiddenRecipe.getLocalized();
			FontRenderer fontRendererObj = minecraft.field_71466_p;
			int stringWidth = fontRendererObj.func_78256_a(hiddenString);
			fontRendererObj.func_78276_b(hiddenString, recipeWidth - stringWidth + 20, 2, Color.gray.getRGB());
		}
	}
}
