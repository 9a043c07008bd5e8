package ic2.api.crops;

import net.minecraft.item.ItemStack;

/** A seed bag item, which keeps its crop, stats and scan level in the stack. */
public interface ICropSeed {
    CropCard getCropFromStack(ItemStack stack);

    void setCropFromStack(ItemStack stack, CropCard crop);

    int getGrowthFromStack(ItemStack stack);

    void setGrowthFromStack(ItemStack stack, int value);

    int getGainFromStack(ItemStack stack);

    void setGainFromStack(ItemStack stack, int value);

    int getResistanceFromStack(ItemStack stack);

    void setResistanceFromStack(ItemStack stack, int value);

    /**
     * The scan level lives in the stack, like the stats; incrementScannedFromStack raises it by
     * one without a separate get and set.
     */
    int getScannedFromStack(ItemStack stack);

    void setScannedFromStack(ItemStack stack, int value);

    /**
     * Raises the stack's scan level by one.
     */
    void incrementScannedFromStack(ItemStack stack);
}
