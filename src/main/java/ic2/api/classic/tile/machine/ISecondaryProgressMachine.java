package ic2.api.classic.tile.machine;

/**
 * A machine with a second progress bar.
 */
public interface ISecondaryProgressMachine {
    /**
     * The second bar is full when this reaches getMaxSecondaryProgress.
     */
    float getSecondaryProgress();

    float getMaxSecondaryProgress();
}
