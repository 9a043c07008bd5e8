package ic2.api.energy.tile;

import net.minecraft.util.EnumFacing;

/**
 * A tile that may take energy in through a side.
 */
public interface IEnergyAcceptor extends IEnergyTile {
    /**
     * side is the acceptor's own face toward the emitter.
     */
    boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side);
}
