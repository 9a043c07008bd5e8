package ic2.core.platform.config.components.checker;

import ic2.core.platform.config.components.IConfigChecker;

/**
 * Keeps a float between min and max; the single bound form limits one side only.
 */
public class RangeCheckerFloat implements IConfigChecker<Float> {
    final float min;
    final float max;

    public RangeCheckerFloat(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public RangeCheckerFloat(float bound, boolean isMax) {
        // This uses -Float.MAX_VALUE, not Float.MIN_VALUE, which is the smallest positive float.
        this(isMax ? -Float.MAX_VALUE : bound, isMax ? bound : Float.MAX_VALUE);
    }

    @Override
    public Float validateResult(Float result) {
        // A NaN passes through unchanged, since Math.min and Math.max return NaN for it.
        return Math.max(min, Math.min(max, result));
    }
}
