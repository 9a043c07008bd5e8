/*
 * Runs an electric machine that scans crop seeds one scan level at a time, using stored energy for
 * each step. Each server tick moves the seed in slot 1 forward by the current energy usage, fed
 * from the discharge slot 0. When the cost for the current level is reached, the seed's scan level
 * goes up. Once the seed is fully scanned, it moves to slot 2, and upgrade items in the last four
 * inventory slots are told. The upgrade stacks also set the per-tick usage, the storage, the tier
 * and the input cap through setOverclockerRates, which onLoaded calls.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.crops.ICropSeed;
import ic2.api.energy.EnergyNet;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.machine.low.container.ContainerCropAnalyzer;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IOutputMachine;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityCropAnalyzer extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui, IOutputMachine {

    /**
     * Energy cost to finish each scan level, indexed by the level that getScannedFromStack returns
     * (0 to 3). A seed starting at level 0 needs 1+9+90+900 = 1000 energy in total to leave
     * through slot 2.
     */
    public static final int[] energyNeeded = new int[] { 1, 9, 90, 900 };
    /**
     * Energy put toward the current scan level. It is synced as a GUI field, and its largest
     * target of 900 fits the 16-bit compression.
     */
    @NetworkField(index = 7, compression = NetworkField.BitLevel.Bit16)
    public int progress = 0;
    /**
     * Energy taken and added to progress on each powered tick. It is not saved to NBT, so it is
     * rebuilt by setOverclockerRates, with 1 as the lower limit.
     */
    @NetworkField(index = 8)
    public int energyUsage = 1;

    public TileEntityCropAnalyzer() {
        super(7, 32);
        this.setFuelSlot(0);
        this.maxEnergy = 10000;
        this.addGuiFields("progress");
        this.addInfos(new ProgressInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotAccess(AccessRule.Import, 1);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);

        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 2);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);

        handler.registerInputFilter(new ArrayFilter(
                CommonFilters.DischargeEU,
                new BasicItemFilter(Items.field_151137_ax),
                new BasicItemFilter(Ic2Items.suBattery)), 0);

        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
        handler.registerInputFilter(CommonFilters.SeedFilter, 1);
        handler.registerSlotType(SlotType.Discharge, 0);
        handler.registerSlotType(SlotType.Input, 1);
        handler.registerSlotType(SlotType.Output, 2);

    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    @Override
    public float getProgress() {
        // Progress and getMaxProgress use the same unit, energy, so callers can divide one by the
        // other.
        return this.progress;
    }

    @Override
    public float getMaxProgress() {
        // Returns 0 when there is no seed or its level is outside 0 to 3, including an already
        // finished seed. This lets the progress display treat the machine as idle.
        if (this.inventory[1] == null || !(this.inventory[1].func_77973_b() instanceof ICropSeed)) {
            return 0;
        }
        ICropSeed seed = (ICropSeed) this.inventory[1].func_77973_b();
        int lvl = seed.getScannedFromStack(this.inventory[1]);
        if (lvl > 3 || lvl < 0) {
            return 0;
        }
        return this.energyNeeded[lvl];
    }

    /**
     * Gives the fraction of the current level done. For example, 45 progress on a level-2 seed
     * gives 45 / 90 = 0.5.
     */
    public double getRecipeProgress() {
        if (this.inventory[1] == null || !(this.inventory[1].func_77973_b() instanceof ICropSeed)) {
            return 0;
        }
        ICropSeed seed = (ICropSeed) this.inventory[1].func_77973_b();
        int lvl = seed.getScannedFromStack(this.inventory[1]);
        if (lvl > 3 || lvl < 0) {
            return 0;
        }
        return (double) this.progress / this.energyNeeded[lvl];
    }

    @Override
    public boolean supportsNotify() {
        return true;
    }

    @Override
    public void func_73660_a() {
        this.updateNeighbors();
        // When there is no seed, or the output slot is blocked, progress is cleared. It is only
        // sent again if it was non-zero, which avoids a network update on every idle tick.
        if (this.inventory[1] == null || this.inventory[2] != null) {
            if (this.progress != 0) {
                this.progress = 0;
                this.getNetwork().updateTileGuiField(this, "progress");
            }
        } else if (this.inventory[1] == null || !(this.inventory[1].func_77973_b() instanceof ICropSeed)) {
            if (this.progress != 0) {
                this.progress = 0;
                this.getNetwork().updateTileGuiField(this, "progress");
            }
        } else {
            ICropSeed seed = (ICropSeed) this.inventory[1].func_77973_b();
            int lvl = seed.getScannedFromStack(this.inventory[1]);
            // The charge slot is read before the energy check, so a machine without energy starts
            // from it.
            if (lvl >= 0 && lvl <= 3) this.handleChargeSlot(this.energyNeeded[lvl]);
            if (lvl < 0 || lvl > 3) {
                if (this.progress > 0) {
                    this.progress = 0;
                    this.getNetwork().updateTileGuiField(this, "progress");
                }
            } else if (this.hasEnergy(this.energyUsage)) {
                this.progress += this.energyUsage;
                this.useEnergy(this.energyUsage);
                // Progress can go past the cost, and the excess is thrown away. With energyUsage 4
                // on a level-1 seed (cost 9), the ticks reach 4, 8, then 12, so the level finishes
                // on the third tick and 3 energy is lost.
                if (this.progress >= this.energyNeeded[lvl]) {
                    this.progress = 0;
                    seed.incrementScannedFromStack(this.inventory[1]);
                    // The level is read again after the increment to decide whether the seed stays
                    // in slot 1 for another round or leaves. A seed that stays starts its next
                    // level at 0 progress.
                    lvl = seed.getScannedFromStack(this.inventory[1]);
                    // fully scanned seeds move to the output slot
                    boolean output = lvl >= 4 || lvl == -1;
                    if (output) {
                        // The whole stack moves to slot 2. Because slot 2 is now full, the first
                        // branch will block scanning until that slot is emptied.
                        this.inventory[2] = this.inventory[1];
                        this.inventory[1] = null;
                        for (int i = 0; i < 4; ++i) {
                            ItemStack upgrade = this.inventory[i + this.inventory.length - 4];
                            if (upgrade == null || !(upgrade.func_77973_b() instanceof IMachineUpgradeItem)) {
                                continue;
                            }
                            ((IMachineUpgradeItem) upgrade.func_77973_b()).onProcessFinished(upgrade, this);
                        }
                        this.notifyNeighbors();
                    }
                }
                // Progress is sent on every powered tick, including the tick that completes a
                // level.
                this.getNetwork().updateTileGuiField(this, "progress");
            }
        }
        // Upgrade onTick runs on every tick, whether or not a seed is present or energy is
        // available.
        for (int i = 0; i < 4; ++i) {
            ItemStack item = this.inventory[i + this.inventory.length - 4];
            if (item == null || !(item.func_77973_b() instanceof IMachineUpgradeItem)) {
                continue;
            }
            ((IMachineUpgradeItem) item.func_77973_b()).onTick(item, this);
        }
        this.updateComparators();
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCropAnalyzer(player.field_71071_by, this);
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
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.cropScanner;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Only progress is loaded here. The per-tick usage and limits come back from
        // setOverclockerRates in onLoaded.
        this.progress = nbt.func_74762_e("Progress");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Progress", this.progress);
        return nbt;
    }

    @Override
    public double getEnergy() {
        return this.energy;
    }

    @Override
    public boolean useEnergy(double amount, boolean simulate) {
        if (this.energy < amount) {
            return false;
        }
        if (!simulate) {
            this.useEnergy((int) amount);
        }
        return true;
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
        return this.getActive();
    }

    @Override
    public World getMachineWorld() {
        return this.func_145831_w();
    }

    @Override
    public BlockPos getMachinePos() {
        return this.func_174877_v();
    }

    @Override
    public boolean isValidInput(ItemStack stack) {
        if (stack == null || !(stack.func_77973_b() instanceof ICropSeed)) {
            return false;
        }
        if (this.inventory[1] == null) {
            return true;
        }
        return StackUtil.isStackEqual(this.inventory[1], stack, false, false);
    }

    @Override
    public IHasInventory getOutputInventory() {
        // Builds a new wrapper on each call, limited to slot 2 for output. The input wrapper below
        // is limited to slot 1 and filters for seeds.
        return new RangedInventoryWrapper(this, 2);
    }

    @Override
    public IHasInventory getInputInventory() {
        return new RangedInventoryWrapper(this, 1).setFilters(CommonFilters.SeedFilter);
    }

    @Override
    public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
        return EnumSet.of(IMachineUpgradeItem.UpgradeType.ImportExport, IMachineUpgradeItem.UpgradeType.MachineModifierA, IMachineUpgradeItem.UpgradeType.MachineModifierB, IMachineUpgradeItem.UpgradeType.Custom);
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Rates are only worked out on the simulating side, where energy and progress are handled.
        if (this.isSimulating()) {
            this.setOverclockerRates();
        }
    }

    public void setOverclockerRates() {
        // Adds the effects of the four upgrade slots, weighted by stack size. Flat extras are
        // multiplied by the count, and multipliers are raised to the power of the count. For
        // example, one stack of 2 with a demand multiplier of 1.6 gives 1.6² = 2.56, so
        // energyUsage becomes round(1 × 2.56) = 3.
        int extraEnergyDemand = 0;
        double energyDemandMultiplier = 1.0;
        int extraEnergyStorage = 0;
        double energyStorageMultiplier = 1.0;
        int extraTier = 0;
        for (int i = 0; i < 4; ++i) {
            ItemStack item = this.inventory[i + this.inventory.length - 4];
            if (item == null || !(item.func_77973_b() instanceof IMachineUpgradeItem)) {
                continue;
            }
            IMachineUpgradeItem upgrade = (IMachineUpgradeItem) item.func_77973_b();
            // onInstalling is called on every upgrade each time the rates are worked out again,
            // not only when it is first placed.
            upgrade.onInstalling(item, this);
            extraEnergyDemand += upgrade.getExtraEnergyDemand(item, this) * item.field_77994_a;
            energyDemandMultiplier *= Math.pow(upgrade.getEnergyDemandMultiplier(item, this), item.field_77994_a);
            extraEnergyStorage += upgrade.getExtraEnergyStorage(item, this) * item.field_77994_a;
            energyStorageMultiplier *= Math.pow(upgrade.getEnergyStorageMultiplier(item, this), item.field_77994_a);
            extraTier += upgrade.getExtraTier(item, this) * item.field_77994_a;
        }
        this.energyUsage = TileEntityCropAnalyzer.applyModifier(1, extraEnergyDemand, energyDemandMultiplier);
        this.setMaxEnergy(TileEntityCropAnalyzer.applyModifier(10000, extraEnergyStorage, energyStorageMultiplier));
        // The tier starts at 1 plus the upgrade bonus and is capped at 13. The energy net then
        // turns this tier into the maximum input.
        this.tier = 1 + extraTier;
        if (this.tier > 13) {
            this.tier = 13;
        }
        this.maxInput = (int) EnergyNet.instance.getPowerFromTier(this.tier);
        // A usage of 0 would still pass hasEnergy, but progress would never grow, so the seed
        // would never finish. The usage is raised to at least 1 to prevent this.
        if (this.energyUsage < 1) {
            this.energyUsage = 1;
        }

    }

    static int applyModifier(int base, int extra, double multiplier) {
        // Adds the flat extra before applying the multiplier, then rounds. For example, base 10000
        // with extra 0 and multiplier 1.5 gives 15000. Results above Integer.MAX_VALUE are capped
        // there instead of wrapping around.
        long ret = Math.round(((double) (base + extra) * multiplier));
        return ((ret > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) ret);
    }
}
