package ic2.core.platform.config.components.checker;

import ic2.core.platform.config.components.IConfigChecker;

/**
 * Keeps an integer between min and max; the single bound form limits one side only.
 */
public class RangeChecker implements IConfigChecker<Integer> {
    final int min;
    final int max;

    public RangeChecker(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public RangeChecker(int bound, boolean isMax) {
        // The open side takes the int extreme. For example, RangeChecker(5, true) turns 7 into 5
        // and keeps -100 as it is.
        this(isMax ? Integer.MIN_VALUE : bound, isMax ? bound : Integer.MAX_VALUE);
    }

    @Override
    public Integer validateResult(Integer result) {
        // With min 0 and max 10, 15 gives 10 and -3 gives 0. If min exceeds max, min always wins.
        return Math.max(min, Math.min(max, result));
    }
}
