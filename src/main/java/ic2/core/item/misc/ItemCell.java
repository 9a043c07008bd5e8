/*
 * Registers the four cell stacks into Ic2Items on load. Every cell stack gets its own
 * FluidCellHandler as capability provider, so fluid handling is attached to each stack and not
 * shared across stacks.
 */
package ic2.core.item.misc;

import ic2.core.fluid.FluidCellHandler;
import ic2.core.item.base.ItemMeta;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IBootable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

/** The cell: empty, water, lava and wood gas at metas 0 to 3, a fluid container through FluidCellHandler. */
public class ItemCell extends ItemMeta implements IBootable {
    @Override
    public void onLoad() {
        Ic2Items.emptyCell = add("emptyCell");
        Ic2Items.waterCell = add("waterCell");
        Ic2Items.lavaCell = add("lavaCell");
        Ic2Items.woodGasCell = add("woodGasCell");
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
        return new FluidCellHandler(stack);
    }
}
