/*
 * Sells stored energy through the personal-trade base. getStock reports how many whole trades the
 * buffer covers, deliver charges one trade into the customer's items and debits the buffer, and
 * showStock copies the stock count into the customer view. Energy enters the buffer through the
 * IEnergySink methods once onLoaded has registered the tile with the energy net; onUnloaded
 * removes it again. The enet flag stops either event from being posted twice. Only the buffer is
 * saved, under "energy".
 */
package ic2.core.block.personal.tile;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.item.ElectricItem;
import ic2.core.block.personal.base.TileEntityPersonalTrade;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.container.ContainerEnergyOMatClosed;
import ic2.core.block.personal.container.ContainerEnergyOMatOpen;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;

/**
 * The Energy-O-Mat: the owner sets the price in the eight display slots, customers pay into their
 * personal inventory and get one trade of energy charged into the items in slots 8-15. It is an
 * energy sink of tier 1 that the net fills into its buffer.
 */
public class TileEntityEnergyOMat extends TileEntityPersonalTrade implements IEnergySink {
    /**
     * 1000 per trade and a 10000 buffer give at most 10 trades of stock; the tier is passed to
     * every charge call and reported as the sink tier.
     */
    public static final int energyPerTrade = 1000, maxEnergy = 10000, tier = 1;
    public int energy;
    /**
     * True while registered with the net. It is not saved, so a freshly loaded tile registers
     * again.
     */
    boolean enet;

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.energyOMat;
    }

    /**
     * The owner gets the price display, anyone else (and the owner sneaking) the customer's view.
     */
    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        // Sneaking lets the owner see the customer side.
        if (isOwner(player) && !player.func_70093_af()) return new ContainerEnergyOMatOpen(player.field_71071_by, this);
        ContainerEnergyOMatClosed container = new ContainerEnergyOMatClosed(player.field_71071_by, this);
        // The customer view is filled from the trade's current fields: stock count, the eight
        // display stacks, and whether state equals 2.
        container.stockCount = stockCount;
        for (int i = 0; i < 8; i++) container.setItemIntoLayer(i, display.getStackInSlot(i));
        container.changeState(state == 2);
        container.setDrawing(isRendering());
        return container;
    }

    @Override
    public int getStock() {
        // Integer division: 2500 stored gives a stock of 2.
        return energy / energyPerTrade;
    }

    /**
     * Charges one trade of energy into slots 8-15 in order; all of it must fit.
     */
    @Override
    public boolean deliver(IPersonalInventory inv, boolean simulate) {
        int left = energyPerTrade;
        for (int i = 8; i < 16 && left > 0; i++) {
            ItemStack stack = inv.getStackInSlot(i);
            // Each item is offered only what is still left, at tier 1, with the transfer limit
            // ignored. For example, two items that could each take 600 leave 1000 - 600 - 400 = 0,
            // because the second is offered only 400.
            if (stack != null) left -= (int) ElectricItem.manager.charge(stack, left, tier, true, simulate);
        }
        if (left > 0) return false;
        // The buffer is debited only on a real run; a simulated run leaves it unchanged.
        if (!simulate) energy -= energyPerTrade;
        return true;
    }

    @Override
    public void showStock(Container container) {
        ((ContainerEnergyOMatClosed) container).stockCount = stockCount;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Registration happens only where isSimulating holds, and only once per load.
        if (isSimulating() && !enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            enet = true;
        }
    }

    @Override
    public void onUnloaded() {
        if (isSimulating() && enet) {
            // Posted before super.onUnloaded runs.
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            enet = false;
        }
        super.onUnloaded();
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        return true;
    }

    @Override
    public double getDemandedEnergy() {
        // Demand is the free room in the buffer: at 9500 stored it is 500.
        return maxEnergy - energy;
    }

    @Override
    public int getSinkTier() {
        return tier;
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // Fractions are truncated. At 9500 stored, an offer of 800 accepts 500 and returns 300 as
        // refused. The voltage is ignored.
        int accepted = (int) Math.min(amount, getDemandedEnergy());
        energy += accepted;
        return amount - accepted;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // A tag without "energy" reads as 0.
        energy = nbt.func_74762_e("energy");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("energy", energy);
        return nbt;
    }
}
