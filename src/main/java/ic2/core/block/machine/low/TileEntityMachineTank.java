/*
 * Pairs a fluid tank with a small upgrade inventory so that upgrade items can act on the tank. On
 * each tick, every upgrade item in the four slots gets onTick with this tile as the IMachine. The
 * upgrade then reaches the energy, world and position through the IMachine methods below. The tank
 * is saved in its own "Tank" compound beside the base class data.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.machine.low.container.ContainerMachineTank;
import ic2.core.fluid.IC2Tank;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ClassFilter;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

/**
 * The machine tank (LV2 meta 5): a tank reached on every side, and four upgrade slots, filled on its screen or from
 * the sides, whose upgrades act on the tank each tick, paid from the energy it takes from the net.
 */
public class TileEntityMachineTank extends TileEntityElecMachine implements ITickable, IMachine, IHasGui {
    /**
     * Handed out as is for the fluid capability, so outside fills and drains change this very
     * instance.
     */
    public IC2Tank tank = new IC2Tank(16000);

    public TileEntityMachineTank() {
        super(4, 32);
        // Caps the energy buffer that upgrades draw from through useEnergy.
        this.maxEnergy = 1000;
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Only Import access is registered, on every side and for slots 0 to 3, and the filter
        // lets in upgrade items alone.
        handler.registerDefaultSideAccess(AccessRule.Import, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0, 1, 2, 3);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0, 1, 2, 3);
        handler.registerInputFilter(new ClassFilter(IMachineUpgradeItem.class), 0, 1, 2, 3);
    }

    @Override
    public void func_73660_a() {
        // Nothing here limits the loop to the server side; empty slots and items that are not
        // upgrades are skipped.
        for (ItemStack item : this.inventory) {
            if (item != null && item.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem) item.func_77973_b()).onTick(item, this);
            }
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerMachineTank(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // Once the tile is invalidated, players may no longer use its screen.
        return !func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.machineTank;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // Claimed for every facing, null included, and getCapability returns the same tank for
        // each.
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
        // A save without a Tank entry gives an empty compound here, because getCompoundTag does
        // not return null for a missing key.
        tank.readFromNBT(nbt.func_74775_l("Tank"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        tank.writeToNBT(getTag(nbt, "Tank"));
        return nbt;
    }

    @Override
    public double getEnergy() {
        return energy;
    }

    @Override
    public boolean useEnergy(double amount, boolean simulate) {
        // The answer reflects the energy before any draw.
        boolean result = energy >= amount;
        if (!simulate) {
            // The cast truncates, so a request of 2.7 draws 2 energy.
            useEnergy((int) amount);
        }
        return result;
    }

    @Override
    public void setRedstoneSensitive(boolean active) {
    }

    @Override
    public boolean isRedstoneSensitive() {
        return false;
    }

    @Override
    public boolean isProcessing() {
        // The tank runs no recipes, so it never reports processing and accepts no input items for
        // one.
        return false;
    }

    @Override
    public boolean isValidInput(ItemStack stack) {
        return false;
    }

    @Override
    public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
        // Only import/export upgrades are listed as supported.
        return EnumSet.of(IMachineUpgradeItem.UpgradeType.ImportExport);
    }

    @Override
    public World getMachineWorld() {
        return func_145831_w();
    }

    @Override
    public BlockPos getMachinePos() {
        return func_174877_v();
    }
}
