package ic2.api.crops;

import net.minecraft.item.ItemStack;

/** A seed bag item, which keeps its crop in the stack. */
public interface ICropSeed {
    CropCard getCropFromStack(ItemStack stack);

    void setCropFromStack(ItemStack stack, CropCard crop);

    int getScannedFromStack(ItemStack stack);
}
