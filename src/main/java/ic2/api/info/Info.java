package ic2.api.info;

/** Holds the item value provider; the mod sets it at its start. */
public class Info {
    /**
     * Null until the mod sets it, so reading values earlier fails.
     */
    public static IInfoProvider itemInfo;
}
