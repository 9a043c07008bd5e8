/*
 * A FluidTank that passes every content change to each registered listener, in the order the
 * listeners were added.
 */
package ic2.core.fluid;

import ic2.core.util.obj.ITankListener;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fluids.FluidTank;

/**
 * A fluid tank that tells its listeners when its contents change.
 */
public class IC2Tank extends FluidTank {
    /**
     * Listeners are only ever added and none is removed, so a listener added twice is told twice.
     */
    final List<ITankListener> listeners = new ArrayList<ITankListener>();

    public IC2Tank(int capacity) {
        super(capacity);
    }

    public void addListener(ITankListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onContentsChanged() {
        for (ITankListener listener : listeners) {
            listener.onTankChanged(this);
        }
    }
}
