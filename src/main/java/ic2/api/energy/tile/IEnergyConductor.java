package ic2.api.energy.tile;

/**
 * A tile that carries energy between its neighbours, losing some on the way.
 */
public interface IEnergyConductor extends IEnergyAcceptor, IEnergyEmitter {
    /**
     * The EU lost by a packet that passes through it.
     */
    double getConductionLoss();
}
