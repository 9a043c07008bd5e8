package ic2.api.crops;

import java.util.Collection;

/** The crop registry; weed is the crop that takes over neglected sticks. */
public abstract class Crops {
    /**
     * Static, so there is one registry and one weed crop for the whole game.
     */
    public static Crops instance;
    public static CropCard weed;

    public abstract Collection<CropCard> getCrops();

    /** Adds a crop; false when its owner and id are taken. */
    public abstract boolean registerCrop(CropCard crop);
}
