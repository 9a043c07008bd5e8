package ic2.core.platform.registry;

import ic2.core.util.math.Box2D;

/**
 * The regions of the mod's screens that show a machine's state.
 */
public class Ic2GuiComp {
    public static final Box2D nullBox = new Box2D(0, 0, 0, 0);
    public static final Box2D generatorFuelBox = new Box2D(56, 36, 14, 14);
    public static final Box2D generatorEnergyBox = new Box2D(79, 34, 24, 17);
    /** Where the player's inventory sits in the trade screens, 25 pixels below the usual place. */
    public static final Box2D tradeOMatMCPos = new Box2D(0, 107, 176, 84);
    /**
     * Same region as generatorFuelBox, and machineProgressBox matches generatorEnergyBox; either
     * can be moved without moving its twin.
     */
    public static final Box2D machineChargeBox = new Box2D(56, 36, 14, 14);
    public static final Box2D machineProgressBox = new Box2D(79, 34, 24, 17);
}
