/*
 * Shows a RepairRecipe in JEI as a two-ingredient shapeless recipe. The ingredients are the first
 * recipe input's alternatives plus the recipe's result stack, and that same result is the output.
 * drawInfo labels the recipe with its effect, negated, in gray.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.core.item.recipe.RepairRecipe;
import ic2.core.platform.lang.storage.Ic2InfoLang;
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

public class ShapelessRepairRecipeWrapper extends AbstractShapelessRecipeWrapper implements ICraftingRecipeWrapper {
	
	RepairRecipe theRecipe;
	List inputs;
	
	public ShapelessRepairRecipeWrapper(IGuiHelper guiHelper, RepairRecipe recipe) {
		super(guiHelper);
		theRecipe = recipe;
		// A raw list for the deprecated getInputs: the recipe's inputs followed by its result
		// stack.
		this.inputs = new ArrayList(theRecipe.getRecipeInput());
		this.inputs.add(theRecipe.func_77571_b());
	}

	@Override
	public void getIngredients(IIngredients ingredients) {
		List<List<ItemStack>> inputs = new ArrayList<>();
		
		// Only input 0 is read, so the recipe needs at least one input object. Any further inputs
		// are not shown.
		inputs.add(copyList(this.theRecipe.getRecipeInput().get(0)));
		
		List<ItemStack> list = new ArrayList<>();
		// The result appears as the second input, beside the first input's alternatives.
		list.add(this.theRecipe.func_77571_b().func_77946_l());
		inputs.add(list);
		
		ingredients.setInputLists(ItemStack.class, inputs);
		ingredients.setOutput(ItemStack.class,this.theRecipe.func_77571_b());
		
	}
	
	private List<ItemStack> copyList(IRecipeObject obj) {
		List<ItemStack> list = new ArrayList<>();
		for(ItemStack stack : obj.getItems())
			list.add(StackUtil.copyWithSize(stack, obj.getStackSize()));
		return list;
	}
	
	@Override
	@Deprecated
	public List getInputs() {
		return this.inputs;
	}
	
	@Override
	public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
		super.drawInfo(minecraft, recipeWidth, recipeHeight, mouseX, mouseY);
		// The effect is negated before formatting, so an effect of -25 is shown as 25. The line
		// sits at y 45, with its right edge 20 pixels past recipeWidth.
		String effectString = Ic2InfoLang.repairEffect.getLocalizedFormatted(-theRecipe.getEffect());
		FontRenderer fontRendererObj = minecraft.field_71466_p;
		int stringWidth = fontRendererObj.func_78256_a(effectString);
		fontRendererObj.func_78276_b(effectString, recipeWidth - stringWidth + 20, 45, Color.gray.getRGB());
	}
}
