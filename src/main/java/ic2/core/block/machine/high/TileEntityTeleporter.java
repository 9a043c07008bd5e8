/*
 * Keeps one teleporter link and reports the tile's own position and world through
 * ITeleporterTarget. setTarget replaces the link and hasTarget tests it. The NBT read and write
 * pair carries the link across saves, and a missing link is saved as no keys at all.
 */
package ic2.core.block.machine.high;

import ic2.api.classic.tile.ITeleporterTarget;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The teleporter, as far as its link goes: the target a frequency transmitter set. */
public class TileEntityTeleporter extends TileEntityMachine implements ITeleporterTarget {
    /**
     * Null until setTarget is called, and null again after loading a save whose TargetSet flag is
     * absent or false.
     */
    TeleporterTarget target;

    public TileEntityTeleporter() {
        super(0);
    }

    public static boolean isTeleporter(TileEntity tile) {
        // An invalidated tile entity does not count as a teleporter.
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
        // equals is called on the argument, so the argument must not be null; with no stored link
        // the equals contract gives false.
        return target.equals(this.target);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // A missing TargetSet reads as false and gives a null target; the coordinates and
        // dimension are read only when the flag is set.
        target = nbt.func_74767_n("TargetSet") ? new TeleporterTarget(new BlockPos(nbt.func_74762_e("xCoord"), nbt.func_74762_e("yCoord"), nbt.func_74762_e("zCoord")), nbt.func_74762_e("dim")) : null;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // Writing nothing when there is no link makes TargetSet read back as false, so a null
        // target survives a save and load.
        if (target != null) {
            nbt.func_74757_a("TargetSet", true);
            nbt.func_74768_a("xCoord", target.getPos().func_177958_n());
            nbt.func_74768_a("yCoord", target.getPos().func_177956_o());
            nbt.func_74768_a("zCoord", target.getPos().func_177952_p());
            nbt.func_74768_a("dim", target.getDimID());
        }
        return nbt;
    }
}
