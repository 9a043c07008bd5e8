package ic2.core.util.helpers;

/**
 * Whether an add-on module has changed the mod's content (set by the module that did).
 */
public class AddonModifier {
    /**
     * Starts false, and nothing here resets it.
     */
    public static boolean addedModul = false;
}
