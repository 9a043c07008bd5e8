/*
 * Adds a fixed experience amount to a machine output; getExperienceOutput returns it in place of
 * the base zero, and copy keeps it.
 */
package ic2.api.classic.recipe.machine;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** A machine output that also gives experience. */
public class MachineExpOutput extends MachineOutput {
    float exp;

    public MachineExpOutput(NBTTagCompound metadata, float exp, ItemStack... items) {
        super(metadata, items);
        this.exp = exp;
    }

    @Override
    public float getExperienceOutput() {
        return exp;
    }

    @Override
    public MachineOutput copy() {
        // Builds a new list of the same stacks and copies the metadata.
        return new MachineExpOutput(copyNBT(metadata), exp, items.toArray(new ItemStack[0]));
    }
}
