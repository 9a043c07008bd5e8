package ic2.core.block.base.util.info.misc;

/**
 * A machine that uses energy each tick.
 */
public interface IEnergyUser {
    /**
     * Energy used per tick, as EnergyUsageInfo shows it.
     */
    int getEnergyUsage();
}
