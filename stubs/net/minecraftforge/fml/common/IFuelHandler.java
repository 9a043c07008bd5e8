// Stand-in for Minecraft 1.10.2 with Forge: IFuelHandler, gives furnace burn times.
package net.minecraftforge.fml.common;

import net.minecraft.item.ItemStack;

public interface IFuelHandler {
    int getBurnTime(ItemStack fuel);
}
