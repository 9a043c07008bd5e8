package ic2.core.util.math;

/**
 * A counter that starts at a value and counts down.
 */
public class IntCounter {
    final int start;
    int value;

    public IntCounter(int start) {
        this.start = start;
        this.value = start;
    }

    /**
     * Has no floor, so the value goes below zero; start never changes.
     */
    public void decrease() {
        value--;
    }

    public int getValue() {
        return value;
    }

    public int getStartValue() {
        return start;
    }
}
