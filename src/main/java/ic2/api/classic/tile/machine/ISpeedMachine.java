package ic2.api.classic.tile.machine;

import ic2.api.classic.tile.IMachine;

/**
 * A machine that speeds up while it works.
 */
public interface ISpeedMachine extends IMachine {
    /**
     * Speed counts up toward getMaxSpeed while the machine works.
     */
    float getSpeed();

    float getMaxSpeed();
}
