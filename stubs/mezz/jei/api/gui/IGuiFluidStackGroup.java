// Stand-in for JEI 3 (mezz.jei): IGuiFluidStackGroup.
package mezz.jei.api.gui;

import mezz.jei.api.ingredients.IIngredients;

import net.minecraftforge.fluids.FluidStack;

public interface IGuiFluidStackGroup {
    void init(int slotIndex, boolean input, int xPosition, int yPosition, int width, int height, int capacityMb, boolean showCapacity, IDrawable overlay);

    void set(int slotIndex, FluidStack ingredient);

    void set(IIngredients ingredients);
}
