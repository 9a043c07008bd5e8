package ic2.api.crops;

import net.minecraft.item.ItemStack;

/** A kind of crop, known by its owner and id; tiles with the crop ask it when it can be harvested and what it gives. */
public abstract class CropCard {
    public abstract String getId();

    public abstract String getOwner();

    public abstract CropProperties getProperties();

    /** The one who found the crop. */
    public abstract String getDiscoveredBy();

    /** Line i of the crop's description, null past the last. */
    public String desc(int i) {
        return null;
    }

    public abstract int getOptimalHarvestSize(ICropTile crop);

    public boolean canBeHarvested(ICropTile crop) {
        // Ripe once the size reaches the optimal size: with an optimal size of 3, sizes 3 and
        // above can be harvested.
        return crop.getCurrentSize() >= getOptimalHarvestSize(crop);
    }

    /** What one harvest of the crop gives. */
    public abstract ItemStack getGain(ICropTile crop);
}
