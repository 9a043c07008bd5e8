/*
 * Shows a repair as the same item going in and coming out, next to the repair input, with a line
 * of text that gives the entry's effect.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.core.platform.lang.storage.Ic2InfoLang;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class CannerRepairWrapper extends CannerRecipeWrapper
{
	CannerRepairHandler.RepairEntry entry;
	
	public CannerRepairWrapper(CannerRepairHandler.RepairEntry repair)
	{
		entry = repair;
	}
	
	@Override
	public List<ItemStack> getInput()
	{
		return entry.input.getInputs();
	}

	@Override
	public ItemStack getContainer() 
	{
		// Container and output are both fresh one-item stacks of the same item and meta; the cast
		// throws ClassCastException if the ICustomDamageItem is not an Item.
		return new ItemStack((Item) entry.item, 1, entry.meta);
	}

	@Override
	public ItemStack getOutput() 
	{
		return new ItemStack((Item) entry.item, 1, entry.meta);
	}
	
	@Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY)
	{
		// The parent's info is drawn first and the effect line is drawn over it.
		super.drawInfo(minecraft, recipeWidth, recipeHeight, mouseX, mouseY);
        // The effect is negated before formatting, so a stored -100 is shown as 100.
        String effectString = Ic2InfoLang.repairEffect.getLocalizedFormatted(-entry.effect);
        FontRenderer fontRendererObj = minecraft.field_71466_p;
        int stringWidth = fontRendererObj.func_78256_a(effectString);
        // Right-aligns the text 20 px past the recipe width: width 75 and text width 40 give x =
        // 55, drawn in gray at y 45.
        fontRendererObj.func_78276_b(effectString, recipeWidth - stringWidth + 20, 45, Color.gray.getRGB());
    } 

}
