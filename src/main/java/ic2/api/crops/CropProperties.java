package ic2.api.crops;

/** A crop's properties: its tier. */
public class CropProperties {
    /**
     * Final, so the tier never changes after construction.
     */
    final int tier;

    public CropProperties(int tier) {
        this.tier = tier;
    }

    public int getTier() {
        return tier;
    }
}
