/*
 * Comparator mode that reads the machine's current and maximum progress and turns them into a
 * signal through fromRatio; ComparatorManager.update calls getValue while this mode is selected.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.block.base.util.comparator.ComparatorBase;

/**
 * The signal grows with the machine's progress.
 */
public class ComparatorProgress extends ComparatorBase {
    final IProgressMachine machine;

    public ComparatorProgress(IProgressMachine machine) {
        this.machine = machine;
    }

    @Override
    public int getValue() {
        return fromRatio(machine.getProgress(), machine.getMaxProgress());
    }
}
