package ic2.core.block.base.util.comparator;

/**
 * One comparator mode: a value of the tile as a signal from 0 to 15.
 */
public abstract class ComparatorBase {
    public abstract int getValue();

    /**
     * 0 when empty, 15 when full, at least 1 in between.
     */
    public static int fromRatio(double value, double max) {
        if (max <= 0 || value <= 0) {
            return 0;
        }
        // Value 5 of max 10 gives 1 + 7 = 8. Any positive value gives at least 1, and the maximum
        // or more gives 15.
        return 1 + (int) (Math.min(value / max, 1) * 14);
    }
}
