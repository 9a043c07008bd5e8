package ic2.core.block.personal.base.misc;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.nbt.NBTTagCompound;

/**
 * A slot store saved in a compound tag.
 */
public interface IPersonalInventory extends IHasInventory {
    /**
     * Reads the layout that writeToNBT writes.
     */
    void readFromNBT(NBTTagCompound nbt);

    void writeToNBT(NBTTagCompound nbt);
}
