package ic2.api.energy;

/**
 * The energy net's numbers: the power of each tier.
 */
public class EnergyNet {
    public static EnergyNet instance = new EnergyNet();

    /**
     * The most EU per packet a tier carries: 8 * 4^tier (tier 1 is 32, tier 2 is 128).
     */
    public double getPowerFromTier(int tier) {
        return 8 * Math.pow(4, tier);
    }
}
