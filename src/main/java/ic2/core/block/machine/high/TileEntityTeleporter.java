package ic2.core.block.machine.high;

import ic2.api.classic.tile.ITeleporterTarget;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The teleporter, as far as its link goes: the target a frequency transmitter set. */
public class TileEntityTeleporter extends TileEntityMachine implements ITeleporterTarget {
    TeleporterTarget target;

    public TileEntityTeleporter() {
        super(0);
    }

    public static boolean isTeleporter(TileEntity tile) {
        return tile instanceof TileEntityTeleporter && !tile.func_145837_r();
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.teleporter;
    }

    @Override
    public BlockPos getPosition() {
        return func_174877_v();
    }

    @Override
    public World getWorldObj() {
        return func_145831_w();
    }

    @Override
    public void setTarget(TeleporterTarget target) {
        this.target = target;
    }

    @Override
    public boolean hasTarget(TeleporterTarget target) {
        return target.equals(this.target);
    }
}
