package ic2.api.crops;

import java.util.List;

import net.minecraft.item.ItemStack;

/** A crop growing on crop sticks. */
public interface ICropTile {
    CropCard getCrop();

    /**
     * CropCard compares this with its optimal harvest size to decide whether the crop can be
     * harvested.
     */
    int getCurrentSize();

    /** Harvests the crop: its gain, the crop cut back to size 1. */
    List<ItemStack> performHarvest();
}
