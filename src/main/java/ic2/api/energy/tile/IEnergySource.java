package ic2.api.energy.tile;

/**
 * A tile that offers energy to the net each tick.
 */
public interface IEnergySource extends IEnergyEmitter {
    /**
     * How much energy the tile offers now.
     */
    double getOfferedEnergy();

    /**
     * The net took that amount.
     */
    void drawEnergy(double amount);

    /**
     * The net passes this tier's power to each sink as the voltage.
     */
    int getSourceTier();
}
