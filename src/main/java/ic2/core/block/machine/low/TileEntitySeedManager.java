package ic2.core.block.machine.low;

import ic2.api.crops.CropCard;
import ic2.core.IC2;
import ic2.core.block.machine.low.logic.crops.CropSorters;
import ic2.core.network.NetworkManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Tuple;

/**
 * The seed manager as its screen sees it: the crops it holds seeds of (a display stack and the
 * crop each), the page of crop tabs shown, the chosen crop and the sorting.
 */
public class TileEntitySeedManager extends TileEntity {
    public boolean sorting, inverted;
    public int currentIndex;
    public final CropSyncer syncer = new CropSyncer();
    public Comparator<ItemStack> comparator = CropSorters.instance.sorters.get(0);
    public CropCard currentCrop;

    public CropCard getCurrentCrop() {
        return currentCrop;
    }

    public NetworkManager getNetwork() {
        return IC2.network.get();
    }

    /** The crop entries, synced to the screen. */
    public static class CropSyncer {
        public final List<Tuple<ItemStack, CropCard>> entries = new ArrayList<Tuple<ItemStack, CropCard>>();

        public int size() {
            return entries.size();
        }

        public Tuple<ItemStack, CropCard> getEntry(int index) {
            return entries.get(index);
        }
    }
}
