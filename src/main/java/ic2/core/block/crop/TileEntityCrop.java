package ic2.core.block.crop;

import ic2.api.crops.BaseSeed;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/** The tile of the crop sticks: the planted crop with its scan level and size. */
public class TileEntityCrop extends TileEntity implements ICropTile {
    CropCard crop;
    int size, scanLevel;

    /** Plants the seed on empty sticks; false when a crop grows here already or the seed has none. */
    public boolean tryPlantSeed(BaseSeed seed, int scan) {
        if (crop != null || seed.crop == null) return false;
        crop = seed.crop;
        size = seed.size;
        scanLevel = scan;
        func_70296_d();
        return true;
    }

    /**
     * Breeding points the parent gives toward the target: 10 for its own kind, otherwise 5 less the
     * difference of their tiers; 0 means the target cannot come from it.
     */
    public static int calculateRatioFor(CropCard target, CropCard parent) {
        if (target == parent) return 10;
        return Math.max(0, 5 - Math.abs(target.getProperties().getTier() - parent.getProperties().getTier()));
    }

    @Override
    public CropCard getCrop() {
        return crop;
    }

    @Override
    public int getCurrentSize() {
        return size;
    }

    public int getScanLevel() {
        return scanLevel;
    }

    @Override
    public List<ItemStack> performHarvest() {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        ItemStack gain = crop == null ? null : crop.getGain(this);
        if (gain != null) drops.add(gain.func_77946_l());
        size = 1;
        func_70296_d();
        return drops;
    }
}
