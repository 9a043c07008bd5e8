package ic2.api.energy;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IEnergyTile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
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
 * world tick every source offers its energy to the adjacent sinks that take it from that side, no more
 * than their demand and the power of their tier.
 */
public class EnergyNet {
    public static EnergyNet instance = new EnergyNet();
    final Map<World, Set<IEnergyTile>> tiles = new WeakHashMap<World, Set<IEnergyTile>>();

    /**
     * The most EU per packet a tier carries: 8 * 4^tier (tier 1 is 32, tier 2 is 128).
     */
    public double getPowerFromTier(int tier) {
        return 8 * Math.pow(4, tier);
    }

    Set<IEnergyTile> getTiles(World world) {
        Set<IEnergyTile> set = tiles.get(world);
        if (set == null) {
            tiles.put(world, set = new LinkedHashSet<IEnergyTile>());
        }
        return set;
    }

    @SubscribeEvent
    public void onLoad(EnergyTileLoadEvent event) {
        getTiles(((TileEntity) event.tile).func_145831_w()).add(event.tile);
    }

    @SubscribeEvent
    public void onUnload(EnergyTileUnloadEvent event) {
        getTiles(((TileEntity) event.tile).func_145831_w()).remove(event.tile);
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Set<IEnergyTile> set = getTiles(event.world);
        for (IEnergyTile tile : new ArrayList<IEnergyTile>(set)) {
            if (!(tile instanceof IEnergySource) || ((TileEntity) tile).func_145837_r()) {
                continue;
            }
            IEnergySource source = (IEnergySource) tile;
            for (EnumFacing side : EnumFacing.field_82609_l) {
                TileEntity other = event.world.func_175625_s(((TileEntity) tile).func_174877_v().func_177972_a(side));
                if (!(other instanceof IEnergySink) || !set.contains(other)) {
                    continue;
                }
                IEnergySink sink = (IEnergySink) other;
                if (!source.emitsEnergyTo(sink, side) || !sink.acceptsEnergyFrom(source, side.func_176734_d())) {
                    continue;
                }
                double amount = Math.min(source.getOfferedEnergy(), Math.min(sink.getDemandedEnergy(), getPowerFromTier(sink.getSinkTier())));
                if (amount > 0) {
                    source.drawEnergy(amount - sink.injectEnergy(side.func_176734_d(), amount, getPowerFromTier(source.getSourceTier())));
                }
            }
        }
    }
}
