// Stand-in for JEI 3 (mezz.jei): IRecipeLayout.
package mezz.jei.api.gui;

public interface IRecipeLayout {
    IGuiItemStackGroup getItemStacks();

    IGuiFluidStackGroup getFluidStacks();
}
