/*
 * Comparator mode for the machine's second progress bar: getValue passes the secondary progress
 * and its maximum to fromRatio, and ComparatorManager reads the result while this mode is
 * selected.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.api.classic.tile.machine.ISecondaryProgressMachine;
import ic2.core.block.base.util.comparator.ComparatorBase;

/**
 * The signal grows with the machine's second progress bar.
 */
public class ComparatorSecondaryProgress extends ComparatorBase {
    final ISecondaryProgressMachine machine;

    public ComparatorSecondaryProgress(ISecondaryProgressMachine machine) {
        this.machine = machine;
    }

    @Override
    public int getValue() {
        return fromRatio(machine.getSecondaryProgress(), machine.getMaxSecondaryProgress());
    }
}
