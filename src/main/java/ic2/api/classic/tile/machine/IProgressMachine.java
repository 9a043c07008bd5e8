package ic2.api.classic.tile.machine;

/**
 * A machine with a progress bar.
 */
public interface IProgressMachine {
    /**
     * The bar is full when this reaches getMaxProgress.
     */
    float getProgress();

    float getMaxProgress();
}
