/*
 * A reactor chamber holds no slots of its own. Capability queries on it are answered by whatever
 * reactor getReactorInstance returns, and the reactor counts each adjacent chamber as one more
 * column.
 */
package ic2.core.block.base.tile;

import ic2.api.reactor.IReactor;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;

/**
 * A chamber beside a reactor: it widens the reactor and hands its capabilities (the reactor's slots)
 * on to the reactor it finds.
 */
public abstract class TileEntityReactorChamberBase extends TileEntityMachine {
    public TileEntityReactorChamberBase() {
        // Zero slots, so every item access goes through the reactor's capabilities.
        super(0);
    }

    public abstract IReactor getReactorInstance();

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.reactorChamber;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        IReactor reactor = getReactorInstance();
        // With no reactor there is no capability at all, not even the base ones. The reactor must
        // be a TileEntity for the cast to hold.
        return reactor != null && ((TileEntity) reactor).hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        IReactor reactor = getReactorInstance();
        // Gives null when no reactor is found; otherwise it is the reactor's answer for the same
        // side.
        return reactor == null ? null : ((TileEntity) reactor).getCapability(capability, facing);
    }
}
