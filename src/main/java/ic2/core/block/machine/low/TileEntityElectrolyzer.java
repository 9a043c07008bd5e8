/*
 * Moves items between two slots by trading energy with a neighbouring IElectrolyzerProvider, and
 * has no energy buffer of its own. Every 16 ticks it looks for the provider among the six adjacent
 * blocks. When the provider is at least 70% full, drain() takes energy to turn slot 0 items into
 * slot 1 items. When it is at most 30% full, power() turns slot 1 items back into slot 0 items and
 * returns part of the recipe energy. The shared energy and maxEnergy fields track progress in both
 * directions, and between the two thresholds the machine idles.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.api.classic.tile.IElectrolyzerProvider;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.audio.AudioSource;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.machine.low.container.ContainerElectrolyzer;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.util.misc.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;

public class TileEntityElectrolyzer extends TileEntityMachine implements ITickable, IProgressMachine, IHasGui
{

    /**
     * When draining, this is the energy gathered toward the current recipe. When powering, it is
     * the energy still owed back to the provider. Any surplus left after a drain recipe stays
     * here, and power() hands it back first.
     */
    @NetworkField(index = 3)
    public int energy = 0;

    /**
     * The target energy for the current direction, used by getMaxProgress for the progress bar.
     */
    @NetworkField(index = 4)
    public int maxEnergy = 0;
    public IElectrolyzerProvider provider;
    public AudioSource source;
    /**
     * The random start spreads provider scans of different machines across the 16-tick cycle.
     * Until the first scan hits, provider stays null and the machine idles.
     */
    public int ticker = IC2.random.nextInt(16);

    public TileEntityElectrolyzer()
    {
        // Two slots: 0 holds the uncharged form and 1 the charged form.
        super(2);
        this.addGuiFields("energy", "maxEnergy");
        this.addInfos(new ProgressInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler)
    {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 0);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 1);
        handler.registerInputFilter(CommonFilters.ElectrolyzerInput, 0);
        handler.registerInputFilter(CommonFilters.ElectrolyzerOutput, 1);
        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.Output, 1);
    }

    @Override
    protected void addComparators(ComparatorManager manager)
    {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    @Override
    public float getProgress()
    {
        return energy;
    }

    @Override
    public float getMaxProgress()
    {
        return maxEnergy;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        super.func_145839_a(nbt);
        energy = nbt.func_74762_e("Energy");
        maxEnergy = nbt.func_74762_e("MaxEnergy");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt)
    {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Energy", energy);
        nbt.func_74768_a("MaxEnergy", maxEnergy);
        return nbt;
    }

    @Override
    public void onNetworkUpdate(String field)
    {
        // This runs on clients when the active flag changes. A looping sound is created, or
        // recreated after removal, and is played or paused to match getActive().
        if (field.equals("isActive") && isActiveChanged())
        {
            if (source != null && source.isRemoved())
                source = null;
            if (source == null)
                source = IC2.audioManager.createSource(this, PositionSpec.Center, Ic2Sounds.electrolyzerOp, true, true, IC2.audioManager.defaultVolume);
            if (source != null)
                if (getActive())
                    source.play();
                else
                    source.pause();
        }
        super.onNetworkUpdate(field);
    }

    @Override
    public void onUnloaded()
    {
        // Removes this tile's sound sources when it unloads while rendering, so a looping sound
        // does not outlive the block.
        if (isRendering() && source != null)
        {
            IC2.audioManager.removeSources(this);
            source = null;
        }
        super.onUnloaded();
    }

    @Override
    public void func_73660_a()
    {
        if (ticker++ % 16 == 0)
        {
            provider = lookForProvider();
        }
        if (provider == null)
        {
            setActive(false);
            this.updateComparators();
            return;
        }
        boolean active = false;
        // getPowerLevel cannot be both at least 0.7 and at most 0.3, so at most one of drain and
        // power runs in a tick.
        if (shouldDrain() && canDrain())
        {
            active = true;
            drain();
        }
        // The energy > 0 test lets power() keep paying back energy it still owes even after
        // canPower() would fail, for example when slot 1 is empty.
        if (shouldPower() && (energy > 0 || canPower()))
        {
            active = true;
            power();
        }
        if (active != getActive())
        {
            setActive(active);
        }
        this.updateComparators();
    }

    public boolean shouldDrain()
    {
        return getPowerLevel() >= 0.7;
    }

    /**
     * Requires the provider to already hold the recipe's full energy, even though drain() pulls
     * only one process rate per tick. The output must match slot 1 and fit within its maximum
     * stack size.
     */
    public boolean canDrain()
    {
        if (inventory[0] == null)
        {
            return false;
        }
        IElectrolyzerRecipeList.RecipeEntry entry = getRecipeList().getOutput(inventory[0], true);
        if (entry == null || entry.getEnergy() > provider.getStoredEnergy())
        {
            return false;
        }
        if (inventory[1] == null)
        {
            return true;
        }
        if (!StackUtil.isStackEqual(inventory[1], entry.getOutput()))
        {
            return false;
        }
        return inventory[1].field_77994_a + entry.getOutput().field_77994_a <= inventory[1].func_77976_d();
    }

    /**
     * Pulls the provider's process rate each tick until the recipe cost is reached. For example, a
     * 20000 recipe at a rate of 500 takes 40 ticks. Subtracting the cost rather than zeroing
     * energy keeps any overshoot for the next item, and the input is then consumed and the output
     * merged into slot 1.
     */
    public void drain()
    {
        IElectrolyzerRecipeList.RecipeEntry entry = getRecipeList().getOutput(inventory[0], true);
        if (entry == null)
        {
            return;
        }
        int neededEnergy = entry.getEnergy();
        // maxEnergy is updated only when the recipe cost changes, which saves a network update
        // each tick.
        if (maxEnergy != neededEnergy)
        {
            maxEnergy = neededEnergy;
            this.getNetwork().updateTileGuiField(this, "maxEnergy");
        }
        int progress = provider.getProcessRate();
        provider.drawPower(progress);
        energy += progress;
        this.getNetwork().updateTileGuiField(this, "energy");
        if (energy < neededEnergy)
        {
            return;
        }
        energy -= neededEnergy;
        inventory[0].field_77994_a--;
        if (inventory[0].field_77994_a <= 0)
        {
            inventory[0] = null;
        }
        if (inventory[1] == null)
        {
            inventory[1] = entry.getOutput().func_77946_l();
        }
        else
        {
            inventory[1].field_77994_a += entry.getOutput().field_77994_a;
        }
    }

    /**
     * Powering runs only at 30% or less of provider storage.
     */
    public boolean shouldPower()
    {
        return getPowerLevel() <= 0.3;
    }

    /**
     * Slot 1 must hold an item with a reverse recipe. The recipe's input must be able to go back
     * into slot 0 within its maximum stack size.
     */
    public boolean canPower()
    {
        if (inventory[1] == null)
        {
            return false;
        }
        IElectrolyzerRecipeList.RecipeEntry entry = getRecipeList().getOutput(inventory[1], false);
        if (entry == null)
        {
            return false;
        }
        if (inventory[0] == null)
        {
            return true;
        }
        if (!StackUtil.isStackEqual(inventory[0], entry.getInput()))
        {
            return false;
        }
        return inventory[0].field_77994_a + entry.getInput().field_77994_a <= inventory[0].func_77976_d();
    }

    /**
     * Has two phases. While energy is above 0, it returns up to one process rate per tick to the
     * provider and stops there. Once energy is 0, it reverses one slot 1 item at once and stores
     * the refund, which is paid out on later ticks.
     */
    public void power()
    {
        if (energy > 0)
        {
            int process = provider.getProcessRate();
            if (process > energy)
            {
                process = energy;
            }
            energy -= process;
            provider.addPower(process);
            this.getNetwork().updateTileGuiField(this, "energy");
            return;
        }
        if (inventory[1] == null)
        {
            return;
        }
        IElectrolyzerRecipeList.RecipeEntry entry = getRecipeList().getOutput(inventory[1], false);
        if (entry == null)
        {
            return;
        }
        double totalEnergy = entry.getEnergy();
        // The refund is 60% of the recipe energy plus 10% per provider tier, with each part
        // truncated to an int. For a 20000 recipe at tier 2, this gives 12000 + 4000 = 16000, and
        // tier 4 returns the full 20000.
        int baseEnergy = (int) (totalEnergy / 10.0 * 6.0);
        int extraEnergy = (int) (totalEnergy / 10.0 * provider.getTier());
        int comboEnergy = baseEnergy + extraEnergy;
        energy = comboEnergy;
        maxEnergy = comboEnergy;
        this.getNetwork().updateTileGuiField(this, "energy");
        this.getNetwork().updateTileGuiField(this, "maxEnergy");
        inventory[1].field_77994_a--;
        if (inventory[1].field_77994_a <= 0)
        {
            inventory[1] = null;
        }
        if (inventory[0] == null)
        {
            inventory[0] = entry.getInput().func_77946_l();
        }
        else
        {
            inventory[0].field_77994_a += entry.getInput().field_77994_a;
        }
    }

    public double getPowerLevel()
    {
        if (provider == null)
        {
            return 0;
        }
        // This is the share of the provider's storage that is filled, from 0.0 to 1.0. Without a
        // provider it is 0.
        return (double) provider.getStoredEnergy() / (double) provider.getMaxEnergyStorage();
    }

    /**
     * Returns the first neighbour that implements IElectrolyzerProvider, checking in
     * EnumFacing.field_82609_l order, or null if none does.
     */
    private IElectrolyzerProvider lookForProvider()
    {
        for (EnumFacing facing : EnumFacing.field_82609_l)
        {
            TileEntity tile = field_145850_b.func_175625_s(func_174877_v().func_177972_a(facing));
            if (tile == null || !(tile instanceof IElectrolyzerProvider))
            {
                continue;
            }
            return (IElectrolyzerProvider) tile;
        }
        return null;
    }

    public IElectrolyzerRecipeList getRecipeList()
    {
        return ClassicRecipes.electrolyzer;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player)
    {
        return new ContainerElectrolyzer(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player)
    {
        return MachineGui.ElectrolyzerGui.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player)
    {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player)
    {
        return !func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player)
    {
        return true;
    }

    @Override
    public LocaleComp getBlockName()
    {
        return Ic2BlockLang.electrolyzer;
    }

    /**
     * Registers the water cell conversion in both directions at 20000 energy. The magnet
     * conversion is registered as a charge recipe only.
     */
    public static void init()
    {
        IElectrolyzerRecipeList manager = ClassicRecipes.electrolyzer;
        manager.addBothRecipe(Ic2Items.waterCell.func_77946_l(), Ic2Items.electrolyzedWaterCell.func_77946_l(), 20000);
        manager.addChargeRecipe(Ic2Items.deadMagnet, Ic2Items.magnet, 20000);
    }
    
    @Override
    public boolean canRemoveBlock(EntityPlayer player)
    {
        return true;
    }

    @Override
    public double getWrenchDropRate()
    {
        return .85;
    }


}
