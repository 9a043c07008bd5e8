package ic2.core.block.base.util.info.misc;

/**
 * A tile that builds up a pump charge.
 */
public interface IPumpTile {
    /**
     * Current charge; together with the maximum below it gives how full the pump is.
     */
    int getPumpCharge();

    int getMaxPumpCharge();
}
