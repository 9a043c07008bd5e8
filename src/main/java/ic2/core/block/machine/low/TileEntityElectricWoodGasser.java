/*
 * Converts logs into woodgas and one output item per log, using one EU per tick. Each tick,
 * update() first burns down ticksLeft on the current log, adding 6 mB of gas per tick and 30 mB
 * plus the output item when the count reaches zero. In the same tick it can take the next log from
 * slot 1, but only when nothing is running, the tank holds at most 17000 mB and hasCharcoalRoom
 * allows it. Every ten world ticks, processCell moves gas from the tank into one container from
 * slot 3 and puts the result in slot 4. ticksLeft is the state shared by the work loop,
 * getProgress and saved NBT.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.EnergyUsageInfo;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.misc.IEnergyUser;
import ic2.core.block.base.util.info.misc.IPumpTile;
import ic2.core.block.machine.low.container.ContainerElectricWoodGasser;
import ic2.core.fluid.IC2Fluid;
import ic2.core.fluid.IC2Tank;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.OreFilter;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ITankListener;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.Tuple;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

public class TileEntityElectricWoodGasser extends TileEntityElecMachine implements ITickable, ITankListener, IProgressMachine, IHasGui, IEnergyUser, IPumpTile, IBitLevelOverride
{

    /**
     * Holds up to 18000 mB. Outside handlers reach it through the fluid capability but cannot fill
     * it, so woodgas only ever enters through fillInternal in update().
     */
    @NetworkField(index = 7)
    public IC2Tank gasTank = new IC2Tank(18000);
    /**
     * Counts down from maxProgress to 0 while a log is processed, and 0 means idle. It is sent
     * with 8-bit compression, so maxProgress has to fit that width if it is raised.
     */
    @NetworkField(index = 8 , compression=NetworkField.BitLevel.Bit8)
    public int ticksLeft = 0;
    /**
     * The ticks a log runs for, shown as the progress bar maximum.
     */
    public static int maxProgress = 130;

    public TileEntityElectricWoodGasser()
    {
        // Five inventory slots, indices 0 to 4, are laid out in addSlots.
        super(5, 32);
        setFuelSlot(0);
        this.maxEnergy = 500;
        // With the listener registered, every tank change pushes the gasTank GUI field through
        // onTankChanged.
        gasTank.addListener(this);
        // Blocks outside fills through the capability, while fillInternal in update() still works.
        gasTank.setCanFill(false);
        this.addGuiFields("gasTank", "ticksLeft");
        this.addInfos(new EnergyUsageInfo(this), new ProgressInfo(this));
    }

    @Override
    protected void addComparators(ComparatorManager manager)
    {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler)
    {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotAccess(AccessRule.Import, 1, 3);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2, 4);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 0, 2, 4);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1, 3);
        // Slot 0 takes dischargeable EU items and the two listed items. NotDischargeEU then lets
        // items out of slot 0 only when they are not dischargeable.
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 0);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
        handler.registerInputFilter(new OreFilter("logWood"), 1);
        // Slot 3 only accepts empty cells, which processCell fills with gas.
        handler.registerInputFilter(new BasicItemFilter(Ic2Items.emptyCell.func_77946_l()), 3);
        handler.registerSlotType(SlotType.Fuel, 0);
        handler.registerSlotType(SlotType.Input, 1, 3);
        handler.registerSlotType(SlotType.Output, 2, 4);
    }

    @Override
    public NetworkField.BitLevel getOverride(int fieldID, String field)
    {
        return NetworkField.BitLevel.Bit16;
    }

    @Override
    public boolean hasOverride(int fieldID, String field)
    {
        // Network fields 3 and 4 are declared outside this class and are sent at 16 bits. Every
        // other field keeps its default width.
        return fieldID == 3 || fieldID == 4;
    }

    @Override
    public boolean supportsNotify()
    {
        return true;
    }

    @Override
    public void func_73660_a()
    {
        // Slot 0 refills the buffer up to the 500 set as maxEnergy in the constructor.
        this.handleChargeSlot(500);
        updateNeighbors();
        if (hasEnergy(1))
        {
            // The limit 17994 is 18000 minus the 6 mB added this tick, so the per-tick fill always
            // fits. Nothing else fills the tank, and a log only starts at 17000 mB or less. The
            // whole run of 130 × 6 + 30 = 810 mB therefore ends at 17810 mB at most.
            if (ticksLeft > 0 && gasTank.getFluidAmount() <= 17994)
            {
                setActive(true);
                gasTank.fillInternal(IC2Fluid.getFluidStack("woodgas", 6), true);
                ticksLeft--;
                this.getNetwork().updateTileGuiField(this, "ticksLeft");
                useEnergy(1);
                // The final tick pays out the 30 mB bonus and the output item. hasCharcoalRoom
                // approved slot 2 when the log was taken, so the increment below stays within the
                // stack size as long as slot 2 is not changed during the run.
                if (ticksLeft <= 0)
                {
                    gasTank.fillInternal(IC2Fluid.getFluidStack("woodgas", 30), true);
                    if (inventory[2] == null)
                    {
                        inventory[2] = new ItemStack(Items.field_151044_h, 1, 1);
                    }
                    else
                    {
                        inventory[2].field_77994_a++;
                    }
                    this.notifyNeighbors();
                }
            }
            else
            {
                setActive(false);
            }

            // This runs after the countdown in the same tick, so a new log starts the moment the
            // previous one finishes, with no idle tick between them. The null check on slot 1
            // comes before the ore-tag lookup.
            if (ticksLeft <= 0 && gasTank.getFluidAmount() <= 17000 && inventory[1] != null && StackUtil.hasOreTag("logWood", inventory[1]) && hasCharcoalRoom())
            {
                // The log is removed as soon as its run starts. If the block is saved mid-run, the
                // saved TicksLeft is what lets the work finish.
                ticksLeft = maxProgress;
                this.getNetwork().updateTileGuiField(this, "ticksLeft");
                inventory[1].field_77994_a--;
                if (inventory[1].field_77994_a <= 0)
                {
                    inventory[1] = null;
                }
            }
        }
        else
        {
            setActive(false);
        }

        // This uses total world time and runs whether or not there is energy, so cells keep
        // filling while the machine is unpowered.
        if (field_145850_b.func_82737_E() % 10 == 0)
        {
            processCell();
        }
        this.updateComparators();
    }

    /**
     * Fills at most one container per call, even when slot 3 holds a stack. Slot 4 must be empty,
     * or hold the same item below its maximum stack size, or nothing happens. The tank is drained
     * by the fluid amount the helper reports, and only after the stacks have been moved.
     */
    public void processCell()
    {
        if (gasTank.getFluidAmount() <= 0 || inventory[3] == null)
        {
            return;
        }
        // The first element of the result is the filled container. The second is the fluid that
        // went into it, which is later drained from the tank.
        Tuple<ItemStack, FluidStack> result = FluidHelper.fillContainer(inventory[3], gasTank.getFluid(), true, true);
        if (result != null)
        {
            if (inventory[4] != null)
            {
                if (!StackUtil.isStackEqual(inventory[4], result.func_76341_a(), false, false))
                {
                    return;
                }
                else if (inventory[4].field_77994_a >= inventory[4].func_77976_d())
                {
                    return;
                }
            }
            if (inventory[4] == null)
            {
                inventory[4] = result.func_76341_a().func_77946_l();
            }
            else
            {
                inventory[4].field_77994_a++;
            }
            inventory[3].field_77994_a--;
            if (inventory[3].field_77994_a <= 0)
            {
                inventory[3] = null;
            }
            gasTank.drain(result.func_76340_b(), true);
        }
    }

    /**
     * Returns true for an empty slot 2. For a matching stack it returns true while the stack is
     * below its maximum size, for example true at 63 of 64 and false at 64. Any other item in the
     * slot gives false.
     */
    public boolean hasCharcoalRoom()
    {
        if (inventory[2] == null)
        {
            return true;
        }
        if (StackUtil.isStackEqual(inventory[2], new ItemStack(Items.field_151044_h, 1, 1)))
        {
            return inventory[2].field_77994_a < inventory[2].func_77976_d();
        }
        return false;
    }

    @Override
    public void onTankChanged(IFluidTank tank)
    {
        this.getNetwork().updateTileGuiField(this, "gasTank");
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        super.func_145839_a(nbt);
        gasTank.readFromNBT(nbt.func_74775_l("Tank"));
        ticksLeft = nbt.func_74762_e("TicksLeft");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt)
    {
        super.func_189515_b(nbt);
        gasTank.writeToNBT(this.getTag(nbt, "Tank"));
        nbt.func_74768_a("TicksLeft", ticksLeft);
        return nbt;
    }

    @Override
    public int getPumpCharge()
    {
        return gasTank.getFluidAmount();
    }

    @Override
    public int getMaxPumpCharge()
    {
        return gasTank.getCapacity();
    }

    @Override
    public float getProgress()
    {
        // An idle machine reports 0. Otherwise progress is the elapsed ticks, so ticksLeft 100
        // gives 30 of 130.
        if (ticksLeft == 0)
        {
            return 0;
        }
        return maxProgress - ticksLeft;
    }

    @Override
    public float getMaxProgress()
    {
        return maxProgress;
    }

    @Override
    public int getEnergyUsage()
    {
        return 1;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing)
    {
        // The capability is offered on every side, including a null facing. The tank's
        // setCanFill(false) limits outside handlers to draining.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
        {
            return true;
        }
        return super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing)
    {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
        {
            return (T) gasTank;
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public boolean canInteractWith(EntityPlayer player)
    {
        return !func_145837_r();
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player)
    {
        return new ContainerElectricWoodGasser(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player)
    {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player)
    {
    }

    @Override
    public boolean hasGui(EntityPlayer player)
    {
        return true;
    }

    @Override
    public LocaleComp getBlockName()
    {
        return Ic2BlockLang.electricWoodGasser;
    }

}
