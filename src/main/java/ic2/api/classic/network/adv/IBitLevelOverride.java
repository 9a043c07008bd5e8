package ic2.api.classic.network.adv;

/**
 * A tile that sends some of its network fields at another width than they declare.
 */
public interface IBitLevelOverride {
    /**
     * A field is named by both its id and its name; getOverride is read only when this returns
     * true.
     */
    boolean hasOverride(int fieldID, String fieldName);

    NetworkField.BitLevel getOverride(int fieldID, String fieldName);
}
