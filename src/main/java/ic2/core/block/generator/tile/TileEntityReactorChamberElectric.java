/*
 * Conducts energy between an adjacent reactor and the rest of the energy net. It accepts energy
 * only from the reactor it finds, sends energy to any receiver, and has zero loss. The reactor is
 * cached in reactorReference and searched for again among neighbours whenever the cache is empty
 * or the cached tile reports func_145837_r. Energy-net registration happens on load and unload,
 * guarded by the enet flag.
 */
package ic2.core.block.generator.tile;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyConductor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.reactor.IReactor;
import ic2.core.Direction;
import ic2.core.block.base.tile.TileEntityReactorChamberBase;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;

/**
 * The electric reactor's chamber: in the energy net it passes its reactor's energy on to its other neighbours, losing
 * nothing.
 */
public class TileEntityReactorChamberElectric extends TileEntityReactorChamberBase implements IEnergyConductor {
    /**
     * Set while this tile is registered with the energy net, so load and unload events are each
     * posted only once.
     */
    boolean enet;

    public TileEntityReactorChamberElectric() {
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        // This runs the reactor lookup on every check, so it can rescan neighbours or touch the
        // block state.
        return emitter == getReactorInstance();
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return true;
    }

    @Override
    public double getConductionLoss() {
        return 0;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        if (isSimulating() && !enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            enet = true;
        }
    }

    @Override
    public void onUnloaded() {
        // The unload event is posted before super.onUnloaded, mirroring onLoaded, where super runs
        // first.
        if (isSimulating() && enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            enet = false;
        }
        super.onUnloaded();
    }

    public IReactor getReactorInstance() {
        if (reactorReference != null) {
            // A cached reactor whose tile answers func_145837_r true is dropped so that a fresh
            // search runs.
            if (((TileEntity) reactorReference).func_145837_r()) {
                reactorReference = null;
            }
        }

        if (reactorReference == null) {
            // The loop does not stop at a match, so if several neighbours qualify, the last one in
            // Direction.directions order is kept.
            for (Direction dir : Direction.directions) {
                TileEntity tile = dir.applyToTileEntity(this);

                // A neighbour must be both a reactor and an energy source to be used.
                if (tile != null && !tile.func_145837_r() && tile instanceof IReactor && tile instanceof IEnergySource) {
                    reactorReference = (IReactor) tile;
                }
            }
        }
        if (reactorReference == null) {
            // When no reactor is found, func_189546_a is called on this block's own state with its
            // world, position and block, and null is still returned.
            IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            state.func_189546_a(this.field_145850_b, this.field_174879_c, state.func_177230_c());
        }
        return reactorReference;
    }

    /**
     * Cache filled and cleared by getReactorInstance.
     */
    public IReactor reactorReference;
}
