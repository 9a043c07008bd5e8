package ic2.api.crops;

/** A kind of crop. */
public abstract class CropCard {
}
