/*
 * Adapts one electrolyzer recipe entry for the recipe viewer. getIngredients reports the entry's
 * input and output stacks. drawInfo prints the energy cost and a recipe-mode label on top of the
 * layout from ElectorlyzerRecipeCategory. The entry is held as given and read again on every call.
 */
package ic2.jeiIntigration.core.machine.electrolyzer;

import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import java.awt.Color;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class ElectrolyzerRecipeWrapper extends BlankRecipeWrapper{

	IElectrolyzerRecipeList.RecipeEntry entry;
	
	public ElectrolyzerRecipeWrapper(IElectrolyzerRecipeList.RecipeEntry realEntry) {
		this.entry = realEntry;
	}
	
	
	@Override
	public void getIngredients(IIngredients ingredients) {
		// Reports the stacks that func_77946_l returns on the entry's input and output, not the
		// getters' results directly. The category matches them to slots 0 and 1.
		ingredients.setInput(ItemStack.class, this.entry.getInput().func_77946_l());
		ingredients.setOutput(ItemStack.class, this.entry.getOutput().func_77946_l());
	}

	@Override
	public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
		super.drawInfo(minecraft, recipeWidth, recipeHeight, mouseX, mouseY);
		// The energy line is right-aligned at y=2 with x = recipeWidth - stringWidth. With
		// recipeWidth 80 and a 40-pixel string, it starts at x=40.
		String energy = Ic2InfoLang.eUNeeded.getLocalizedFormatted(this.entry.getEnergy());
		FontRenderer fontRendererObj = minecraft.field_71466_p;
		int stringWidth = fontRendererObj.func_78256_a(energy);
	    fontRendererObj.func_78276_b(energy, recipeWidth - stringWidth, 2, Color.gray.getRGB());
	    
	    // Exactly one mode label is drawn at y=35. Dual takes precedence over charge, and an entry
	    // that is neither gets the discharge label.
	    if(this.entry.isDualRecipe()){
	    	energy = Ic2InfoLang.dualRecipe.getLocalized();
			stringWidth = fontRendererObj.func_78256_a(energy);
		    // The +30 moves the label's right edge 30 pixels past recipeWidth. For example, with
		    // recipeWidth 80 and a 60-pixel label, the label starts at x=50.
		    fontRendererObj.func_78276_b(energy, recipeWidth - stringWidth + 30, 35, Color.gray.getRGB());
	    }else
	    	if(this.entry.isChargeRecipe()){
	    		energy = Ic2InfoLang.chargeRecipe.getLocalized();
	  			stringWidth = fontRendererObj.func_78256_a(energy);
	  		    fontRendererObj.func_78276_b(energy, recipeWidth - stringWidth + 30, 35, Color.gray.getRGB()); 
	  		}else{
	  		   	energy = Ic2InfoLang.dischargeRecipe.getLocalized();
				stringWidth = fontRendererObj.func_78256_a(energy);
			    fontRendererObj.func_78276_b(energy, recipeWidth - stringWidth + 30, 35, Color.gray.getRGB()); 
				
	  		}
	}
	
	
}
