package ic2.core.block.generator.tile;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;
import ic2.core.block.base.tile.TileEntityNuclearReactorBase;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;

/**
 * The electric reactor: offers the energy net the output its components add.
 */
public class TileEntityNuclearReactorElectric extends TileEntityNuclearReactorBase implements IEnergySource {
    boolean enet;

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
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return true;
    }

    @Override
    public double getOfferedEnergy() {
        return getReactorEUEnergyOutput();
    }

    @Override
    public void drawEnergy(double amount) {
        output -= amount;
    }

    @Override
    public int getSourceTier() {
        return 3;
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
        if (isSimulating() && enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            enet = false;
        }
        super.onUnloaded();
    }
}
