package ic2.core.block.base.util.comparator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * The comparator modes of a tile; the selected mode gives the signal a comparator reads.
 */
public class ComparatorManager {
    /**
     * The tile whose neighbours are told when the signal changes; while it has no world, the value
     * still changes but nobody is told.
     */
    final TileEntity tile;
    final List<ComparatorBase> modes = new ArrayList<ComparatorBase>();
    /**
     * Index into modes; readFromNBT only accepts indices inside the current list, so modes must be
     * added before loading.
     */
    int selected = 0;
    /**
     * Last signal sent; forceUpdate sets it to -1 so that the next compare differs unless the mode
     * itself gives -1.
     */
    int output = 0;

    public ComparatorManager(TileEntity tile) {
        this.tile = tile;
    }

    public void addComparatorMode(ComparatorBase mode) {
        modes.add(mode);
    }

    /**
     * Recomputes the signal; when it changed the neighbours are told, so comparators read it again.
     */
    public void update() {
        // A tile with no modes always gives signal 0.
        int value = modes.isEmpty() ? 0 : modes.get(selected).getValue();
        if (value != output) {
            output = value;
            if (tile.func_145831_w() != null) {
                tile.func_145831_w().func_175685_c(tile.func_174877_v(), tile.func_145831_w().func_180495_p(tile.func_174877_v()).func_177230_c());
            }
        }
    }


    /**
     * Recomputes the signal and tells the neighbours even when it did not change.
     */
    public void forceUpdate() {
        output = -1;
        update();
    }

    /**
     * The selected mode and how many modes there are to choose from.
     */
    public void writeToNBT(NBTTagCompound nbt) {
        nbt.func_74768_a("Selected", selected);
        nbt.func_74768_a("Modes", modes.size());
    }

    /**
     * The selected mode; one the tile does not have is ignored.
     */
    public void readFromNBT(NBTTagCompound nbt) {
        int mode = nbt.func_74762_e("Selected");
        if (mode >= 0 && mode < modes.size()) {
            selected = mode;
        }
    }

    public int getRedstoneOutput() {
        return output;
    }
}
