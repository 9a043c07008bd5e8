package ic2.api.item;

/** Holds the manager of electric items; the mod sets it at its start. */
public final class ElectricItem {
    /**
     * Null until the mod sets it, so electric item calls earlier fail.
     */
    public static IElectricItemManager manager;
}
