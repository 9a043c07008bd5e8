// Stand-in for JEI 3 (mezz.jei): IGuiItemStackGroup.
package mezz.jei.api.gui;

import java.util.List;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredients;

import net.minecraft.item.ItemStack;

public interface IGuiItemStackGroup {
    void init(int slotIndex, boolean input, int xPosition, int yPosition);

    void set(int slotIndex, List<ItemStack> ingredients);

    void set(int slotIndex, ItemStack ingredient);

    void set(IIngredients ingredients);

    Map<Integer, ? extends IGuiIngredient<ItemStack>> getGuiIngredients();
}
