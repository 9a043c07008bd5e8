/*
 * Weed crop card, registered by Ic2Crops.init as Crops.weed. It gives no gain and refuses
 * harvesting, so a hand click on weed never collects anything.
 */
package ic2.core.block.crop;

import ic2.api.crops.CropCard;
import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;

import net.minecraft.item.ItemStack;

/** Weed: the tier 0 crop that gives nothing and is never harvested. */
public class CropWeed extends CropCard {
    /**
     * A single tier-0 property set is shared by every weed card.
     */
    static final CropProperties properties = new CropProperties(0);

    @Override
    public String getId() {
        return "weed";
    }

    @Override
    public String getOwner() {
        return "ic2";
    }

    @Override
    public CropProperties getProperties() {
        return properties;
    }

    @Override
    public String getDiscoveredBy() {
        return "IC2 Team";
    }

    @Override
    public int getOptimalHarvestSize(ICropTile crop) {
        // Crops grow up to size 5. Because canBeHarvested is false, reaching that size still does
        // not make weed harvestable.
        return 5;
    }

    @Override
    public boolean canBeHarvested(ICropTile crop) {
        return false;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        // With a null gain, performHarvest adds no stack to its list.
        return null;
    }
}
