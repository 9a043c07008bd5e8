package ic2.api.energy.tile;

import net.minecraft.util.EnumFacing;

/**
 * A tile that may send energy out of a side.
 */
public interface IEnergyEmitter extends IEnergyTile {
    /**
     * side is the emitter's own face toward the receiver.
     */
    boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side);
}
