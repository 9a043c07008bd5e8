package ic2.api.energy;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyConductor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IEnergyTile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * The energy net: energy tiles join on the load event and leave on the unload event; at the end of each
 * world tick every source offers its energy to the sinks that take it from that side, adjacent or reached
 * through conductors, no more than their demand and the power of their tier; what the conductors on the
 * way lose is drawn from the source too.
 */
public class EnergyNet {
    public static EnergyNet instance = new EnergyNet();
    /**
     * Weak keys let a world's tile set go once nothing else holds the world; linked sets keep join
     * order, so sources are served in the order they loaded.
     */
    final Map<World, Set<IEnergyTile>> tiles = new WeakHashMap<World, Set<IEnergyTile>>();

    /**
     * The most EU per packet a tier carries: 8 * 4^tier (tier 1 is 32, tier 2 is 128).
     */
    public double getPowerFromTier(int tier) {
        return 8 * Math.pow(4, tier);
    }

    /**
     * Creates the set on first use, so an unload for a world never seen before just leaves an
     * empty set.
     */
    Set<IEnergyTile> getTiles(World world) {
        Set<IEnergyTile> set = tiles.get(world);
        if (set == null) {
            tiles.put(world, set = new LinkedHashSet<IEnergyTile>());
        }
        return set;
    }

    @SubscribeEvent
    public void onLoad(EnergyTileLoadEvent event) {
        // The tile must be a TileEntity; the net casts it to find its world and neighbours.
        getTiles(((TileEntity) event.tile).func_145831_w()).add(event.tile);
    }

    @SubscribeEvent
    public void onUnload(EnergyTileUnloadEvent event) {
        getTiles(((TileEntity) event.tile).func_145831_w()).remove(event.tile);
    }

    /**
     * The sinks the source reaches, directly or through a line of conductors that pass energy on to each other (a
     * conductor that is a sink too, as a luminator, takes its share first): for each, the side the energy comes in
     * at and the loss of the conductors on the way.
     */
    Map<IEnergySink, Object[]> findSinks(World world, Set<IEnergyTile> set, IEnergyTile source) {
        Map<IEnergySink, Object[]> sinks = new LinkedHashMap<IEnergySink, Object[]>();
        Map<IEnergyTile, Double> reached = new HashMap<IEnergyTile, Double>();
        LinkedList<IEnergyTile> todo = new LinkedList<IEnergyTile>();
        // Breadth-first walk; each value is the loss of the conductors passed so far, 0 at the
        // source.
        reached.put(source, 0.0D);
        todo.add(source);
        while (!todo.isEmpty()) {
            IEnergyTile from = todo.remove();
            for (EnumFacing side : EnumFacing.field_82609_l) {
                TileEntity other = world.func_175625_s(((TileEntity) from).func_174877_v().func_177972_a(side));
                // Each tile is taken once, so a sink keeps the loss of the first path found, the
                // one through the fewest conductors.
                if (!(other instanceof IEnergyAcceptor) || !set.contains(other) || reached.containsKey(other) || sinks.containsKey(other)) {
                    continue;
                }
                if (!((IEnergyEmitter) from).emitsEnergyTo((IEnergyAcceptor) other, side) || !((IEnergyAcceptor) other).acceptsEnergyFrom((IEnergyEmitter) from, side.func_176734_d())) {
                    continue;
                }
                if (other instanceof IEnergySink) {
                    // Stores the sink's face the energy enters and the loss up to the tile before
                    // it; a conductor that is also a sink pays no loss of its own.
                    sinks.put((IEnergySink) other, new Object[] {side.func_176734_d(), reached.get(from)});
                }
                if (other instanceof IEnergyConductor) {
                    reached.put((IEnergyTile) other, reached.get(from) + ((IEnergyConductor) other).getConductionLoss());
                    todo.add((IEnergyTile) other);
                }
            }
        }
        return sinks;
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // The tick event fires at start and end; acting only at the end runs the net once per
        // tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Set<IEnergyTile> set = getTiles(event.world);
        // Iterates a copy so that load and unload events fired during injection do not change the
        // set mid-loop.
        for (IEnergyTile tile : new ArrayList<IEnergyTile>(set)) {
            if (!(tile instanceof IEnergySource) || ((TileEntity) tile).func_145837_r()) {
                continue;
            }
            IEnergySource source = (IEnergySource) tile;
            for (Map.Entry<IEnergySink, Object[]> entry : findSinks(event.world, set, tile).entrySet()) {
                IEnergySink sink = entry.getKey();
                EnumFacing side = (EnumFacing) entry.getValue()[0];
                double loss = (Double) entry.getValue()[1];
                // Example: offer 100, sink tier 1 (32), loss 2, demand 20: min(100, 32) - 2 = 30,
                // capped to 20; with nothing left over the source is drawn 20 + 2 = 22.
                double amount = Math.min(source.getOfferedEnergy(), getPowerFromTier(sink.getSinkTier())) - loss;
                amount = Math.min(amount, sink.getDemandedEnergy());
                // When the loss eats the packet or the sink wants nothing, nothing is drawn, not
                // even the loss.
                if (amount > 0) {
                    source.drawEnergy(amount - sink.injectEnergy(side, amount, getPowerFromTier(source.getSourceTier())) + loss);
                }
            }
        }
    }
}
