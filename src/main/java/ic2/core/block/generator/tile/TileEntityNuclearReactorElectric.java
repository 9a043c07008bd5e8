/*
 * Reactor tile that runs every tick. In each of two passes it walks every uranium rod in the grid,
 * and it sells the accumulated output to the energy net as tier 3 EU. Output converts to EU at the
 * configured energyGeneratorNuclear rate in both directions. The tile joins the net on load and
 * leaves it on unload, each happening once through the enet flag.
 */
package ic2.core.block.generator.tile;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityNuclearReactorBase;
import ic2.core.item.reactor.ItemReactorUraniumRod;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;

/**
 * The electric reactor: its rods work in the steam reactor's two passes, and it offers the energy net the output they
 * add, energyGeneratorNuclear EU for each unit.
 */
public class TileEntityNuclearReactorElectric extends TileEntityNuclearReactorBase implements IEnergySource {
    /**
     * Tracks whether the load event was posted, so load and unload are each posted only once per
     * registration.
     */
    boolean enet;
    /**
     * The rate is read once per tile, when it is constructed.
     */
    final int euPerOutput = IC2.config.getInt("energyGeneratorNuclear");

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.nuclearReactor;
    }

    @Override
    public int getTickRate() {
        return 1;
    }

    @Override
    public void processChambers() {
        // Pass 0 calls each rod with the fourth argument true. Pass 1 sets the fifth argument only
        // when the world's total time is a multiple of 20. The first pass therefore finishes for
        // every rod before any rod runs its second.
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < 6; y++) {
                for (int x = 0; x < getReactorSize(); x++) {
                    ItemStack stack = getMatrixItem(x, y);
                    if (stack != null && stack.func_77973_b() instanceof ItemReactorUraniumRod) {
                        ((ItemReactorUraniumRod) stack.func_77973_b()).processChamber(this, stack, x, y, pass == 0, pass == 1 && field_145850_b.func_82737_E() % 20 == 0);
                    }
                }
            }
        }
    }

    @Override
    public double getReactorEUEnergyOutput() {
        // With an output of 3 and a configured rate of 5, the net is offered 15 EU.
        return output * euPerOutput;
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        // Energy is offered to any acceptor on every side.
        return true;
    }

    @Override
    public double getOfferedEnergy() {
        return getReactorEUEnergyOutput();
    }

    @Override
    public void drawEnergy(double amount) {
        // Drawn EU is converted back to output units; drawing 10 EU at a rate of 5 removes 2
        // units.
        output -= amount / euPerOutput;
    }

    @Override
    public int getSourceTier() {
        return 3;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Only the simulating side joins the energy net, and only once.
        if (isSimulating() && !enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            enet = true;
        }
    }

    @Override
    public void onUnloaded() {
        // The tile leaves the net before the base class unloads.
        if (isSimulating() && enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            enet = false;
        }
        super.onUnloaded();
    }
}
