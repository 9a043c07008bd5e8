/*
 * Holds a seed's crop card, size, growth, gain and resistance stats and stack size as final
 * fields, set once by the constructor.
 */
package ic2.api.crops;

/** A seed's crop and stats. */
public class BaseSeed {
    public final CropCard crop;
    public final int size, statGrowth, statGain, statResistance, stackSize;

    public BaseSeed(CropCard crop, int size, int statGrowth, int statGain, int statResistance, int stackSize) {
        this.crop = crop;
        this.size = size;
        this.statGrowth = statGrowth;
        this.statGain = statGain;
        this.statResistance = statResistance;
        this.stackSize = stackSize;
    }
}
