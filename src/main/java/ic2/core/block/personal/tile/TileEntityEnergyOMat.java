package ic2.core.block.personal.tile;

import ic2.core.block.personal.base.TileEntityPersonalTrade;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.container.ContainerEnergyOMatClosed;
import ic2.core.block.personal.container.ContainerEnergyOMatOpen;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

/**
 * The Energy-O-Mat: the owner sets the price in the eight display slots, customers pay into their
 * personal inventory. The display is editable while the state is neither 0 nor 2.
 */
public class TileEntityEnergyOMat extends TileEntityPersonalTrade {
    public final PersonalInventory display = new PersonalInventory(8);
    public int state;

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.energyOMat;
    }

    /**
     * The owner gets the price display, anyone else the customer's view.
     */
    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        if (isOwner(player)) return new ContainerEnergyOMatOpen(player.field_71071_by, this);
        ContainerEnergyOMatClosed container = new ContainerEnergyOMatClosed(player.field_71071_by, this);
        container.stockCount = stockCount;
        return container;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        state = nbt.func_74762_e("State");
        display.readFromNBT(nbt.func_74775_l("Display"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("State", state);
        display.writeToNBT(getTag(nbt, "Display"));
        return nbt;
    }
}
