package ic2.api.energy.tile;

import net.minecraft.util.EnumFacing;

/**
 * A tile that stores energy the net brings it.
 */
public interface IEnergySink extends IEnergyAcceptor {
    /**
     * How much energy the tile still takes.
     */
    double getDemandedEnergy();

    /**
     * The net caps each packet to this tier's power, e.g. tier 2 takes at most 128.
     */
    int getSinkTier();

    /**
     * Stores what it can of the amount and returns what is left over.
     */
    double injectEnergy(EnumFacing directionFrom, double amount, double voltage);
}
