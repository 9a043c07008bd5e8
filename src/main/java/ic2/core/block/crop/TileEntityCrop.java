package ic2.core.block.crop;

import ic2.api.crops.BaseSeed;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

/** The tile of the crop sticks: the planted crop with its stats, scan level and size. */
public class TileEntityCrop extends TileEntity implements ICropTile {
    /**
     * Null while the sticks are empty.
     */
    CropCard crop;
    int size, statGrowth, statGain, statResistance, scanLevel;

    /** Plants the seed on empty sticks; false when a crop grows here already or the seed has none. */
    public boolean tryPlantSeed(BaseSeed seed, int scan) {
        if (crop != null || seed.crop == null) return false;
        crop = seed.crop;
        size = seed.size;
        statGrowth = seed.statGrowth;
        statGain = seed.statGain;
        statResistance = seed.statResistance;
        // The scan level comes from the caller, not from the seed.
        scanLevel = scan;
        func_70296_d();
        return true;
    }

    /** A random tick of the block: the crop grows by one size until the card's optimal harvest size. */
    public void grow() {
        // Empty sticks never grow; a size already at or above the harvest size is left as it is.
        if (crop != null && size < crop.getOptimalHarvestSize(this)) {
            size++;
            func_70296_d();
        }
    }

    /**
     * Breeding points the parent gives toward the target: 10 for its own kind, otherwise 5 less the
     * difference of their tiers; 0 means the target cannot come from it.
     */
    public static int calculateRatioFor(CropCard target, CropCard parent) {
        // Same card, compared by reference: 10. Tiers 2 and 4 give 5 - 2 = 3; five or more tiers
        // apart gives 0.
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
        // Empty sticks, or a card with no gain, give an empty list while the size still resets.
        ItemStack gain = crop == null ? null : crop.getGain(this);
        // The drop is a copy of the gain stack.
        if (gain != null) drops.add(gain.func_77946_l());
        // The crop stays planted and starts again from size 1.
        size = 1;
        func_70296_d();
        return drops;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // A saved id that is no longer registered loads as empty sticks; the stats are read
        // anyway.
        crop = nbt.func_74764_b("CropID") ? Ic2Crops.instance.getCropCard(new ResourceLocation(nbt.func_74779_i("CropID"))) : null;
        size = nbt.func_74762_e("Size");
        statGrowth = nbt.func_74762_e("Growth");
        statGain = nbt.func_74762_e("Gain");
        statResistance = nbt.func_74762_e("Resistance");
        scanLevel = nbt.func_74762_e("Scan");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // Empty sticks write no CropID, which reading takes as no crop.
        if (crop != null) nbt.func_74778_a("CropID", Ic2Crops.getId(crop).toString());
        nbt.func_74768_a("Size", size);
        nbt.func_74768_a("Growth", statGrowth);
        nbt.func_74768_a("Gain", statGain);
        nbt.func_74768_a("Resistance", statResistance);
        nbt.func_74768_a("Scan", scanLevel);
        return nbt;
    }
}
