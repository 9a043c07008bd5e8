package ic2.api.energy.tile;

/**
 * A tile that takes part in the energy net.
 */
public interface IEnergyTile {
}
