package ic2.core.block.base.util.comparator;

/**
 * A tile with comparator modes.
 */
public interface IHasComparator {
    /**
     * The manager whose selected mode gives the tile's comparator signal.
     */
    ComparatorManager getManager();
}
