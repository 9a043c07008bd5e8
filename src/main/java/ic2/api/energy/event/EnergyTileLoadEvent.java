package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Posted when an energy tile joins the world, so the energy net adds it.
 */
public class EnergyTileLoadEvent extends Event {
    /**
     * The tile must also be a TileEntity; the net casts it to find its world.
     */
    public final IEnergyTile tile;

    public EnergyTileLoadEvent(IEnergyTile tile) {
        this.tile = tile;
    }
}
