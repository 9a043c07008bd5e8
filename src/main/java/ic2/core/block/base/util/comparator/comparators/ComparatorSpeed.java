/*
 * Comparator mode that passes the machine's current and maximum speed to fromRatio; the manager
 * polls getValue whenever it recomputes the signal.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.api.classic.tile.machine.ISpeedMachine;
import ic2.core.block.base.util.comparator.ComparatorBase;

/**
 * The signal grows with the machine's speed.
 */
public class ComparatorSpeed extends ComparatorBase {
    final ISpeedMachine machine;

    public ComparatorSpeed(ISpeedMachine machine) {
        this.machine = machine;
    }

    @Override
    public int getValue() {
        return fromRatio(machine.getSpeed(), machine.getMaxSpeed());
    }
}
