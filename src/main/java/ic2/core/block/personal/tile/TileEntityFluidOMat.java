/*
 * Sells fluid from one 16000 mB tank through the personal-trade base. getStock counts the whole
 * buckets in the tank, deliver fills one bucket into a customer's container, and showStock copies
 * the stock count into the customer view. The tank is exposed as the fluid-handler capability on
 * every facing, and its override refuses outside drains, so only deliver takes fluid out, through
 * drainInternal. The tank is saved in its own "Tank" sub-compound.
 */
package ic2.core.block.personal.tile;

import ic2.core.block.personal.base.TileEntityPersonalTrade;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.container.ContainerEnergyOMatOpen;
import ic2.core.block.personal.container.ContainerFluidOMatClosed;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.util.misc.FluidHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

/**
 * The Fluid-O-Mat: customers pay into their personal inventory and put containers to fill beside it.
 * Its tank is filled from every side and only sales take from it, one bucket a trade.
 */
public class TileEntityFluidOMat extends TileEntityPersonalTrade {
    /**
     * One bucket, 1000 mB, so a full tank holds 16 trades.
     */
    public static final int fluidPerTrade = Fluid.BUCKET_VOLUME;
    public final FluidTank tank = new FluidTank(16000) {
        @Override
        public boolean canDrainFluidType(FluidStack fluid) {
            // Blocks drains made through the capability; drainInternal in deliver is not checked
            // against it.
            return false;
        }
    };

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.fluidOMat;
    }

    /**
     * The owner gets the price display, anyone else (and the owner sneaking) the customer's view.
     */
    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        // The owner view reuses the Energy-O-Mat's open container.
        if (isOwner(player) && !player.func_70093_af()) return new ContainerEnergyOMatOpen(player.field_71071_by, this);
        ContainerFluidOMatClosed container = new ContainerFluidOMatClosed(player.field_71071_by, this);
        container.stockCount = stockCount;
        for (int i = 0; i < 8; i++) container.setItemIntoLayer(i, display.getStackInSlot(i));
        container.changeState(state == 2);
        container.setDrawing(isRendering());
        return container;
    }

    @Override
    public int getStock() {
        // Whole buckets only: 3500 mB gives 3.
        return tank.getFluidAmount() / fluidPerTrade;
    }

    /**
     * Fills one trade of the tank's fluid into the first container in slots 8-15 that takes all of it; a
     * container taken from a larger stack goes into an empty slot there.
     */
    @Override
    public boolean deliver(IPersonalInventory inv, boolean simulate) {
        // A simulated drain. It returns up to one bucket of the current fluid and leaves the tank
        // unchanged, so each slot tries the same amount.
        FluidStack trade = tank.drainInternal(fluidPerTrade, false);
        for (int i = 8; i < 16; i++) {
            ItemStack stack = inv.getStackInSlot(i);
            ItemStack filled = FluidHelper.fillContainer(stack, trade, true, false, false);
            // A lone container is replaced in place. A container taken from a larger stack needs
            // the first empty slot in 8-15, or this slot is skipped. For example, with 3 empty
            // cells in slot 8 and slot 10 empty, slot 8 drops to 2 and the filled cell goes into
            // slot 10.
            int slot = stack != null && stack.field_77994_a == 1 ? i : -1;
            for (int j = 8; j < 16 && slot < 0; j++) if (inv.getStackInSlot(j) == null) slot = j;
            // A null result means this slot gave no filled container, so the search moves on to
            // the next slot.
            if (filled == null || slot < 0) continue;
            if (!simulate) {
                // The source stack shrinks only when the filled container went to another slot.
                if (slot != i) stack.field_77994_a--;
                inv.setStackInSlot(slot, filled);
                // The real drain happens only after the container is placed; a simulated run
                // changes neither the tank nor the inventory.
                tank.drainInternal(fluidPerTrade, true);
            }
            // The first slot that works ends the search, so one trade fills exactly one container.
            return true;
        }
        return false;
    }

    @Override
    public void showStock(Container container) {
        ((ContainerFluidOMatClosed) container).stockCount = stockCount;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // Offered on every facing, including null.
        return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY ? (T) tank : super.getCapability(capability, facing);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        tank.readFromNBT(nbt.func_74775_l("Tank"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // Written under the same "Tank" key that reading uses.
        tank.writeToNBT(getTag(nbt, "Tank"));
        return nbt;
    }
}
