// Stand-in for Minecraft 1.10.2 with Forge: IFluidContainerItem, an item that keeps fluid itself.
package net.minecraftforge.fluids;

import net.minecraft.item.ItemStack;

public interface IFluidContainerItem {
    FluidStack getFluid(ItemStack container);

    int getCapacity(ItemStack container);
}
