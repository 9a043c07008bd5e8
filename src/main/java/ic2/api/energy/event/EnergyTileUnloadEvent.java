package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Posted when an energy tile leaves the world, so the energy net drops it.
 */
public class EnergyTileUnloadEvent extends Event {
    /**
     * Must be the same object that was loaded, since the net removes it from a set by equality.
     */
    public final IEnergyTile tile;

    public EnergyTileUnloadEvent(IEnergyTile tile) {
        this.tile = tile;
    }
}
