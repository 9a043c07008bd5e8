/*
 * Runs a canning machine whose job is chosen each tick by getMode from the stack in slot 3:
 * filling tin cans with food, loading fuel into fuelable items, adding foam pellets, repairing
 * custom-damage items, or applying a registered canning recipe. func_73660_a drives the cycle.
 * canOperate checks the slots for the current mode, and progress grows by recipeSpeed per active
 * tick while energyConsumtion EU is drawn. Once canProceedInMode sees the mode's threshold,
 * operate moves items from slots 0 and 3 into output slot 2, except that mode 2 calls operate at
 * every 100 progress to take one fuel item and finishes at 600. setOverclockRates recomputes
 * speed, drain, storage and tier from the last four inventory slots, and init registers the repair
 * and canning recipes that modes 4 and 5 look up.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.item.IFoamProvider;
import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.energy.EnergyNet;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.api.recipe.RecipeInputOreDict;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.machine.low.container.ContainerCanner;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CannerFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.item.reactor.ItemReactorUraniumRod;
import ic2.core.item.reactor.uranTypes.IUranium;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IOutputMachine;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemSoup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityCanner extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui, IOutputMachine {

    /**
     * Synced as network field 7 and listed in addGuiFields; setOverclockRates recomputes it from
     * upgrades and keeps it at least 1.
     */
    @NetworkField(index = 7)
    public int energyConsumtion;
    /**
     * Progress added per active tick; setOverclockRates rounds it to a whole number and then holds
     * it at no less than 0.01.
     */
    public float recipeSpeed;
    /**
     * Fuel items taken in the current mode-2 cycle; canProceedInMode compares it with progress /
     * 100, so one item is taken per 100 progress.
     */
    public int step;
    /**
     * Synced as network field 8; counts toward the current mode's threshold and returns to 0 after
     * each finished operation.
     */
    @NetworkField(index = 8)
    public float progress;
    /**
     * Sum of fuel values gathered during one mode-2 cycle and handed to IFuelableItem.fill at the
     * end; multiplier fuels in getFuelValue scale this running total.
     */
    public int fuelQuality;
    /**
     * Slot-0 input filter created in addSlots and reused by getInputInventory, so addSlots must
     * have run before that view is built.
     */
    public IFilter filter;

    public TileEntityCanner() {
        super(8, 32);
        this.energyConsumtion = 1;
        this.recipeSpeed = 1.0F;
        this.step = 0;
        this.progress = 0.0F;
        this.fuelQuality = 0;
        // Slot 1 is the same slot addSlots marks as Discharge.
        this.setFuelSlot(1);
        this.maxEnergy = 631;
        // These names match the two network-field members, so the GUI receives progress and energy
        // use.
        this.addGuiFields("progress", "energyConsumtion");
        this.addInfos(new ProgressInfo(this));
    }

    /**
     * Slot roles: 0 takes the item being canned, 1 discharges energy items, 2 is the only output,
     * and 3 holds the container or item being worked on, which also decides the mode.
     */
    protected void addSlots(InventoryHandler handler) {
        this.filter = new CannerFilter(this);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0, 3);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        handler.registerDefaultSlotAccess(AccessRule.Both, 1);
        handler.registerDefaultSlotsForSide(RotationList.UP, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 1);
        handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 2);
        handler.registerDefaultSlotsForSide(RotationList.EAST, 3);
        handler.registerInputFilter(this.filter, 0);
        // Slot 1 accepts anything that discharges EU plus two named items; the output filter below
        // lets only non-dischargeable stacks be pulled back out.
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 1);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 1);
        handler.registerInputFilter(CommonFilters.CannerInput, 3);
        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.Discharge, 1);
        handler.registerSlotType(SlotType.Output, 2);
        handler.registerSlotType(SlotType.SecondInput, 3);
    }

    /**
     * Adds a progress-based comparator mode on top of those the superclass registers.
     */
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    /**
     * Reads the three cycle fields from the tag under the keys the method below writes, so a
     * half-done mode-2 cycle keeps its gathered fuel and step count; the capitalised "Step" key
     * must stay matched in both places.
     */
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.fuelQuality = nbt.func_74762_e("fuelQuality");
        this.progress = nbt.func_74760_g("progress");
        this.step = nbt.func_74762_e("Step");
    }

    /**
     * Writes fuelQuality, progress and step alongside what the superclass stores and returns the
     * same tag.
     */
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("fuelQuality", this.fuelQuality);
        nbt.func_74776_a("progress", this.progress);
        nbt.func_74768_a("Step", this.step);
        return nbt;
    }

    /**
     * Repair entries, read in mode 4, pair a damageable item with an input and a damage change,
     * where negative values lower the damage value. Canning entries, read in mode 5, turn an empty
     * cell plus an input into a filled cell.
     */
    public static void init() {
        ICannerRegistry canner = ClassicRecipes.canningMachine;
        // Coal dust lowers the reflector's damage value by 10000 and charcoal dust by half that;
        // the second argument is a fixed 2 here, while the condensator entries take it from their
        // registered stacks.
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorReflectorIridium.func_77973_b(), 2, new RecipeInputOreDict("dustCoal", 4), -10000);
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorReflectorIridium.func_77973_b(), 2, new RecipeInputOreDict("dustCharcoal", 4), -5000);
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorCondensator.func_77973_b(), Ic2Items.reactorCondensator.func_77960_j(), new RecipeInputOreDict("dustRedstone"), -10000);
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorCondensatorLap.func_77973_b(), Ic2Items.reactorCondensatorLap.func_77960_j(), new RecipeInputOreDict("dustRedstone"), -4000);
        // For the lapis condensator one lapis gem lowers the damage value ten times as much as
        // redstone dust, 40000 against 4000.
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorCondensatorLap.func_77973_b(), Ic2Items.reactorCondensatorLap.func_77960_j(), new RecipeInputOreDict("gemLapis"), -40000);
        // One pellet gives the foam sprayer back what one spray uses.
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.cfSprayer.func_77973_b(), new RecipeInputItemStack(Ic2Items.constructionFoamPellet.func_77946_l()), -100);
        canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(Ic2Items.hydratedCoalClump.func_77946_l()), Ic2Items.hydratedCoalCell.func_77946_l());
        canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(Ic2Items.compressedPlantBall.func_77946_l()), Ic2Items.bioCell.func_77946_l());
        canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(new ItemStack(Blocks.field_150355_j)), Ic2Items.waterCell.func_77946_l());
        canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(new ItemStack(Blocks.field_150353_l)), Ic2Items.lavaCell.func_77946_l());

        // One canning recipe per uranium type, from its ingot in an empty cell to a single rod;
        // re-enriched types are registered only while the HardEnrichedUran flag is off.
        for (IUranium uran : ItemReactorUraniumRod.types) {
            if (!uran.isReEnrichedUran() || !IC2.config.getFlag("HardEnrichedUran")) {
                canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(uran.getUraniumIngot().func_77946_l()), uran.getRodType(IUranium.RodType.SingleRod).func_77946_l());
            }
        }

    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Threshold for the current mode: 50 per food point of slot 0 in mode 1 (a food value of 3
     * gives 150), 600 for the whole mode-2 cycle, 50 for modes 3 to 5, and 0 when idle.
     */
    public float getMaxProgress() {
        switch (this.getMode()) {
            case 1:
                return (float) (this.getFoodValue(this.inventory[0]) * 50);

            case 2:
                return 600.0F;

            case 3:
            case 4:
            case 5:
                return 50.0F;

            default:
                return 0.0F;
        }
    }

    /**
     * Fraction of the current operation done. The divisor defaults to 600, so idle, mode 2 and a
     * mode-1 item with no food value all divide by the fuel-cycle length; with food value 3 and
     * progress 75 the result is 75 / 150 = 0.5.
     */
    public float getRecipeProgress() {
        int maxProgress = 600;
        int mode = this.getMode();

        if (mode == 1 && this.inventory[0] != null) {
            int food = this.getFoodValue(this.inventory[0]);

            if (food > 0) {
                maxProgress = 50 * food;
            }
        } else if (mode == 3 || mode == 4 || mode == 5) {
            maxProgress = 50;
        }

        return (float) ((double) this.progress / (double) maxProgress);
    }

    public boolean supportsNotify() {
        return true;
    }

    public void func_73660_a() {
        this.updateNeighbors();
        int mode = this.getMode();
        // Computed once, before operate changes the slots, and reused by the activity logic below.
        boolean canWork = this.canOperate(mode);

        if (canWork) {
            // The battery slot is only drained into the buffer while the current mode has valid
            // inputs.
            this.handleChargeSlot(this.maxEnergy);
        }

        float prog = this.progress;
        boolean newActive = this.getActive();

        if (canWork && this.canProceedInMode(mode)) {
            // Every mode but 2 finishes in one operate call. Mode 2 calls operate(true) at each
            // 100-progress mark to take one fuel item and finishes with operate(false) at 600;
            // with recipeSpeed 1 this fires at 100, 200, 300, 400, 500 and 600, so six fuel items
            // go into one fill.
            if (mode == 1 || mode == 3 || mode == 4 || mode == 5 || this.progress >= 600.0F) {
                this.operate(false, mode);
                // Clearing the counters ends the cycle; because canWork still holds the check made
                // before operate, the branch below can reactivate the machine and add progress in
                // this same tick when energy allows.
                this.fuelQuality = 0;
                this.progress = 0.0F;
                newActive = false;
                this.notifyNeighbors();
            } else {
                this.operate(true, mode);
            }
        }

        // While the machine is active with progress under way, it stops if it cannot work or lacks
        // a tick's energy. Progress is reset only when it cannot work, and mode 2 is exempt, so
        // fuel built up in fuelQuality and step is kept while the fuel input is empty.
        if (newActive && this.progress != 0.0F) {
            if (!canWork || this.energy < this.energyConsumtion) {
                if (!canWork && this.getMode() != 2) {
                    this.fuelQuality = 0;
                    this.progress = 0.0F;
                    this.step = 0;
                }

                newActive = false;
            }
        } else if (canWork) {
            // An idle machine with valid inputs starts only when it holds at least one tick's
            // energy.
            if (this.energy >= this.energyConsumtion) {
                newActive = true;
            }
        } else if (this.getMode() != 2) {
            this.fuelQuality = 0;
            this.progress = 0.0F;
            this.step = 0;
        }

        // Each active tick adds recipeSpeed to progress and costs energyConsumtion EU.
        if (newActive) {
            this.progress += this.recipeSpeed;
            this.useEnergy(this.energyConsumtion);
        }

        if (newActive != this.getActive()) {
            this.setActive(newActive);
        }

        // Progress is sent to clients only when this tick changed it.
        if (this.progress != prog) {
            this.getNetwork().updateTileGuiField(this, "progress");
        }

        // The last four inventory slots hold upgrades, and each upgrade item there gets onTick
        // every tick whether or not the machine worked.
        for (int i = 0; i < 4; ++i) {
            ItemStack item = this.inventory[i + this.inventory.length - 4];

            if (item != null && item.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem) item.func_77973_b()).onTick(item, this);
            }
        }

        this.updateComparators();
    }

    /**
     * True once progress meets the mode's threshold. Mode 2 instead fires at each new multiple of
     * 100: with step 2 it waits until progress reaches 300, since (int)(300 / 100) = 3 exceeds 2.
     */
    public boolean canProceedInMode(int mode) {
        switch (mode) {
            case 1:
                return this.progress >= (float) (this.getFoodValue(this.inventory[0]) * 50);

            case 2:
                return this.progress > 0.0F && (int) (this.progress / 100.0F) > this.step;

            case 3:
                return this.progress >= 50.0F;

            case 4:
                return this.progress >= 50.0F;

            case 5:
                return this.progress >= 50.0F;

            default:
                return false;
        }
    }

    /**
     * Performs one unit of work for mode, with incremental used only by mode 2 to take a fuel item
     * without finishing. Callers check canOperate first, because most branches dereference slots 0
     * and 3 directly. Upgrades get onProcessFinished only when the method reaches its end, so
     * mode-2 steps and the early returns in modes 2, 4 and 5 skip it.
     */
    public void operate(boolean incremental, int mode) {
        if (mode == 1) {
            int food = this.getFoodValue(this.inventory[0]);
            int meta = this.getFoodMeta(this.inventory[0]);

            // Food with a container item is swapped for that container rather than shrunk.
            if (this.inventory[0].func_77973_b().hasContainerItem(this.inventory[0])) {
                this.inventory[0] = this.inventory[0].func_77973_b().getContainerItem(this.inventory[0]);
            } else {
                --this.inventory[0].field_77994_a;
                // An emptied ItemSoup stack leaves a single Items.field_151054_z behind instead of
                // an empty slot.
                if (this.inventory[0].func_77973_b() instanceof ItemSoup && this.inventory[0].field_77994_a <= 0) {
                    this.inventory[0] = new ItemStack(Items.field_151054_z);
                }

                if (this.inventory[0].field_77994_a <= 0) {
                    this.inventory[0] = null;
                }
            }

            // One empty can from slot 3 is used per food point, and the same count of filled cans,
            // built with the meta from getFoodMeta, goes to slot 2; canOperate has checked that
            // both counts fit.
            this.inventory[3].field_77994_a -= food;
            if (this.inventory[3].field_77994_a <= 0) {
                this.inventory[3] = null;
            }

            if (this.inventory[2] == null) {
                this.inventory[2] = StackUtil.copyWithDamageAndSize(Ic2Items.filledTinCan, meta, food);
            } else {
                this.inventory[2].field_77994_a += food;
            }
        } else if (mode == 2) {
            // The fuel value is read before the item is removed, since a multiplier fuel scales
            // the fuelQuality gathered so far.
            int fuel = this.getFuelValue(this.inventory[0]);

            --this.inventory[0].field_77994_a;
            if (this.inventory[0].field_77994_a <= 0) {
                this.inventory[0] = null;
            }

            this.fuelQuality += fuel;
            ++this.step;
            // Incremental steps stop here and keep fuelQuality and step for the next mark.
            if (incremental) {
                return;
            }

            this.step = 0;
            if (!(this.inventory[3].func_77973_b() instanceof IFuelableItem)) {
                return;
            }

            IFuelableItem item = (IFuelableItem) this.inventory[3].func_77973_b();
            // fill works on a copy of slot 3 carrying the whole cycle's fuelQuality, and the
            // result is assigned straight into slot 2, which canOperate requires to be empty in
            // mode 2.
            ItemStack newItem = item.fill(this.inventory[3].func_77946_l(), this.fuelQuality);

            // An item with a container is cleared outright; otherwise one item is taken from the
            // stack.
            if (this.inventory[3].func_77973_b().hasContainerItem(this.inventory[3])) {
                this.inventory[3] = null;
            } else {
                --this.inventory[3].field_77994_a;
                if (this.inventory[3].field_77994_a <= 0) {
                    this.inventory[3] = null;
                }
            }

            this.inventory[2] = newItem;
        } else if (mode == 3) {
            int amount = this.getPelletValue(this.inventory[0]);

            --this.inventory[0].field_77994_a;
            if (this.inventory[0].field_77994_a <= 0) {
                this.inventory[0] = null;
            }

            IFoamProvider prov = (IFoamProvider) this.inventory[3].func_77973_b();

            prov.fillFoam(this.inventory[3], amount);
            int left = prov.getFreeRoom(this.inventory[3]);

            // Once the provider cannot take another whole pellet, the item moves to the output;
            // the empty-output check for mode 3 keeps this move from replacing anything.
            if (left < amount) {
                this.inventory[2] = this.inventory[3];
                this.inventory[3] = null;
            }
        } else if (mode == 4) {
            Tuple<IRecipeInput, Integer> result = ClassicRecipes.canningMachine.getRepairResult(this.inventory[3], this.inventory[0], false);

            ItemStack toRepair = this.inventory[3];

            if (result == null || toRepair == null || !(toRepair.func_77973_b() instanceof ICustomDamageItem)) {
                return;
            }

            this.inventory[0].field_77994_a -= result.func_76341_a().getAmount();
            if (this.inventory[0].field_77994_a <= 0) {
                this.inventory[0] = null;
            }

            ICustomDamageItem item = (ICustomDamageItem) toRepair.func_77973_b();
            // change is the recipe's damage delta, and full is judged before clamping, against 0
            // for negative deltas and max for positive ones. Example: damage 15000 with redstone's
            // -10000 gives 5000, not full; a second pass gives -5000, which counts as full, is
            // clamped to 0 and moves the item to slot 2.
            int change = result.func_76340_b();
            int max = item.getMaxCustomDamage(toRepair);
            int current = item.getCustomDamage(toRepair);

            current += change;
            boolean full = change > 0 ? current >= max : current <= 0;

            if (current > max) {
                current = max;
            } else if (current < 0) {
                current = 0;
            }

            item.setCustomDamage(toRepair, current);
            if (full) {
                this.inventory[2] = this.inventory[3];
                this.inventory[3] = null;
            }
        } else if (mode == 5) {
            // One container from slot 3 and the recipe's input amount from slot 0 become a copy of
            // the result in slot 2; a non-matching output stack is left untouched, a case
            // canOperate rules out beforehand.
            Tuple<IRecipeInput, ItemStack> result = ClassicRecipes.canningMachine.getCanningResult(this.inventory[3], this.inventory[0], true);

            if (result == null) {
                return;
            }

            --this.inventory[3].field_77994_a;
            if (this.inventory[3].field_77994_a <= 0) {
                this.inventory[3] = null;
            }

            this.inventory[0].field_77994_a -= result.func_76341_a().getAmount();
            if (this.inventory[0].field_77994_a <= 0) {
                this.inventory[0] = null;
            }

            if (this.inventory[2] == null) {
                this.inventory[2] = result.func_76340_b().func_77946_l();
            } else if (StackUtil.isStackEqual(this.inventory[2], result.func_76340_b(), false, false)) {
                this.inventory[2].field_77994_a += result.func_76340_b().field_77994_a;
            }
        }

        for (int i = 0; i < 4; ++i) {
            ItemStack upgradeStack = this.inventory[i + this.inventory.length - 4];

            if (upgradeStack != null && upgradeStack.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem) upgradeStack.func_77973_b()).onProcessFinished(upgradeStack, this);
            }
        }

    }

    /**
     * Decides whether a stack fits slot 0 for the current mode. Modes 4 and 5 test it against
     * whatever is in slot 3 now, so the answer changes when slot 3 does, and mode 0 rejects
     * everything.
     */
    public boolean isValidInput(ItemStack stack) {
        if (stack == null) {
            return false;
        } else {
            int mode = this.getMode();

            if (mode == 1) {
                return this.getFoodValue(stack) > 0;
            } else if (mode == 2) {
                ICannerRegistry.FuelInfo info = ClassicRecipes.canningMachine.getFuelInfo(stack);

                if (info == null) {
                    return false;
                } else {
                    // A fuel counts if it has a fixed amount or a positive multiplier.
                    return info.getAmount() > 0 || info.getMultiplier() > 0.0F;
                }
            } else if (mode == 3) {
                return this.getPelletValue(stack) > 0;
            } else if (mode == 4) {
                return ClassicRecipes.canningMachine.getRepairResult(this.inventory[3], stack, true) != null;
            } else {
                return mode == 5 ? ClassicRecipes.canningMachine.getCanningResult(this.inventory[3], stack, true) != null : false;
            }
        }
    }

    /**
     * Checks slot contents for mode without changing them. Every mode needs something in slot 0;
     * modes 2, 3 and 4 need slot 2 empty because operate assigns their result into it, while modes
     * 1 and 5 may add to a matching output stack up to its max size.
     */
    public boolean canOperate(int mode) {
        if (this.inventory[0] == null) {
            return false;
        } else if (mode == 0) {
            return false;
        } else {
            int amount;

            if (mode == 1) {
                amount = this.getFoodValue(this.inventory[0]);
                // Mode 1 needs a food value, at least that many empty cans in slot 3, and an
                // output that is either empty or filled cans of the same meta with room; with food
                // value 3, 60 cans fit a limit of 64 but 62 do not.
                return amount > 0 && amount <= this.inventory[3].field_77994_a && (this.inventory[2] == null || this.inventory[2].func_77973_b() == Ic2Items.filledTinCan.func_77973_b() && this.inventory[2].func_77952_i() == this.getFoodMeta(this.inventory[0]) && this.inventory[2].field_77994_a + amount <= this.inventory[2].func_77976_d());
            } else if (mode == 2) {
                return this.getFuelValue(this.inventory[0]) > 0 && this.inventory[2] == null;
            } else if (mode == 3) {
                amount = this.getPelletValue(this.inventory[0]);
                // Foam is added only when the provider has room for a whole pellet.
                return amount > 0 && ((IFoamProvider) this.inventory[3].func_77973_b()).getFreeRoom(this.inventory[3]) >= amount && this.inventory[2] == null;
            } else if (mode == 4) {
                return this.inventory[2] == null && ClassicRecipes.canningMachine.getRepairResult(this.inventory[3], this.inventory[0], false) != null;
            } else if (mode == 5) {
                Tuple<IRecipeInput, ItemStack> result = ClassicRecipes.canningMachine.getCanningResult(this.inventory[3], this.inventory[0], false);

                if (result == null) {
                    return false;
                } else if (this.inventory[2] == null) {
                    return true;
                } else {
                    return StackUtil.isStackEqual(this.inventory[2], result.func_76340_b(), false, false) && this.inventory[2].field_77994_a + result.func_76340_b().field_77994_a <= this.inventory[2].func_77976_d();
                }
            } else {
                return false;
            }
        }
    }

    // 0 = idle, 1 = tin can food, 2 = fuel filling, 3 = foam, 4 = repair, 5 = registered canning recipe
    public int getMode() {
        if (this.inventory[3] == null) {
            return 0;
        } else if (StackUtil.isStackEqual(this.inventory[3], Ic2Items.tinCan)) {
            return 1;
        } else if (this.inventory[3].func_77973_b() instanceof IFuelableItem && ((IFuelableItem) this.inventory[3].func_77973_b()).canFill(this.inventory[3])) {
            return 2;
        } else if (this.inventory[3].func_77973_b() instanceof IFoamProvider) {
            return 3;
        } else if (this.inventory[3].func_77973_b() instanceof ICustomDamageItem) {
            return 4;
        } else {
            return ClassicRecipes.canningMachine.hasCanningContainer(this.inventory[3]) ? 5 : 0;
        }
    }

    /**
     * Half the value from func_150905_g for an ItemFood, rounded up, so 5 gives 3; two other
     * specific items count as 6, and everything else, null included, as 0.
     */
    public int getFoodValue(ItemStack item) {
        if (item == null) {
            return 0;
        } else if (item.func_77973_b() instanceof ItemFood) {
            return (int) Math.ceil((double) ((ItemFood) item.func_77973_b()).func_150905_g(item) / 2.0D);
        } else {
            return item.func_77973_b() == Items.field_151105_aU || item.func_77973_b() == Item.func_150898_a(Blocks.field_150414_aQ) ? 6 : 0;
        }
    }

    public int getFoodMeta(ItemStack item) {
        return item == null ? 0 : ClassicRecipes.canningMachine.getEffectForItem(item);
    }

    /**
     * Prefers a registered fixed amount; otherwise a positive multiplier scales the current
     * fuelQuality, so with 40 gathered and a multiplier of 0.5 the item is worth 20, and it is
     * worth 0 at the start of a cycle, when canOperate rejects it.
     */
    public int getFuelValue(ItemStack stack) {
        if (stack == null) {
            return 0;
        } else {
            ICannerRegistry.FuelInfo info = ClassicRecipes.canningMachine.getFuelInfo(stack);

            if (info == null) {
                return 0;
            } else if (info.getAmount() > 0) {
                return info.getAmount();
            } else {
                return info.getMultiplier() > 0.0D ? (int) ((double) this.fuelQuality * info.getMultiplier()) : 0;
            }
        }
    }

    /**
     * Only construction foam pellets count, 26 each.
     */
    public int getPelletValue(ItemStack item) {
        return item == null ? 0 : (StackUtil.isStackEqual(item, Ic2Items.constructionFoamPellet) ? 26 : 0);
    }

    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCanner(player.field_71071_by, this);
    }

    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return MachineGui.CannerGui.class;
    }

    public void onGuiClosed(EntityPlayer player) {}

    public boolean canInteractWith(EntityPlayer player) {
        return !this.func_145837_r();
    }

    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    public LocaleComp getBlockName() {
        return Ic2BlockLang.canner;
    }

    public void onLoaded() {
        super.onLoaded();
        if (this.isSimulating()) {
            this.setOverclockRates();
        }

    }

    /**
     * Rebuilds upgrade-driven values from the last four slots. Additive extras are multiplied by
     * stack size and multipliers raised to the stack size, then each value is (base + extra) times
     * multiplier, rounded; two upgrades with an energy multiplier of 1.6 give round(1 × 2.56) = 3
     * EU per tick. onLoaded calls it when simulating.
     */
    public void setOverclockRates() {
        int extraProcessSpeed = 0;
        double processingSpeedMultiplier = 1.0D;
        int extraEnergyDemand = 0;
        double energyDemandMultiplier = 1.0D;
        int extraEnergyStorage = 0;
        double energyStorageMultiplier = 1.0D;
        int extraTier = 0;

        for (int i = 0; i < 4; ++i) {
            ItemStack stack = this.inventory[i + this.inventory.length - 4];

            if (stack != null && stack.func_77973_b() instanceof IMachineUpgradeItem) {
                IMachineUpgradeItem upgrade = (IMachineUpgradeItem) stack.func_77973_b();

                // onInstalling is called for each upgrade stack on every recalculation.
                upgrade.onInstalling(stack, this);
                extraProcessSpeed += upgrade.getExtraProcessSpeed(stack, this) * stack.field_77994_a;
                processingSpeedMultiplier *= Math.pow(upgrade.getProcessSpeedMultiplier(stack, this), stack.field_77994_a);
                extraEnergyDemand += upgrade.getExtraEnergyDemand(stack, this) * stack.field_77994_a;
                energyDemandMultiplier *= Math.pow(upgrade.getEnergyDemandMultiplier(stack, this), stack.field_77994_a);
                extraEnergyStorage += upgrade.getExtraEnergyStorage(stack, this) * stack.field_77994_a;
                energyStorageMultiplier *= Math.pow(upgrade.getEnergyStorageMultiplier(stack, this), stack.field_77994_a);
                extraTier += upgrade.getExtraTier(stack, this) * stack.field_77994_a;
            }
        }

        // Speed is truncated to a whole number here, before the 0.01 floor below.
        this.recipeSpeed = (int) applyFloatModifier(1, extraProcessSpeed, processingSpeedMultiplier);
        this.energyConsumtion = applyModifier(1, extraEnergyDemand, energyDemandMultiplier);
        // Storage is rebuilt from a base of 200, and stored energy is cut down to the new cap
        // further on.
        this.setMaxEnergy(applyModifier(200, extraEnergyStorage, energyStorageMultiplier));
        this.tier = this.baseTier + extraTier;
        // Tier is capped at 13 before maxInput is taken from it.
        if (this.tier > 13) {
            this.tier = 13;
        }

        this.maxInput = (int) EnergyNet.instance.getPowerFromTier(this.tier);
        if (this.energy > this.maxEnergy) {
            this.energy = this.maxEnergy;
        }

        if (this.recipeSpeed < 0.01F) {
            this.recipeSpeed = 0.01F;
        }

        if (this.energyConsumtion < 1) {
            this.energyConsumtion = 1;
        }

        this.getNetwork().updateTileGuiField(this, "energyConsumtion");
        this.getNetwork().updateTileGuiField(this, "maxInput");
        this.getNetwork().updateTileGuiField(this, "energy");
    }

    /**
     * Rounds (base + extra) times multiplier and caps the result at Integer.MAX_VALUE; base 200,
     * extra 0 and multiplier 1.5 give 300.
     */
    static int applyModifier(int base, int extra, double multiplier) {
        long ret = Math.round((double) (base + extra) * multiplier);

        return ret > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) ret;
    }

    /**
     * Same rounding and cap as applyModifier, returned as a float.
     */
    static float applyFloatModifier(int base, int extra, double multiplier) {
        double ret = Math.round((double) (base + extra) * multiplier);

        return ret > Integer.MAX_VALUE ? Integer.MAX_VALUE : (float) ret;
    }

    public double getEnergy() {
        return this.energy;
    }

    /**
     * The result says whether energy covered amount before any drain; when simulate is false the
     * amount, cast to int, goes to the int overload.
     */
    public boolean useEnergy(double amount, boolean simulate) {
        boolean result = this.energy >= amount;

        if (!simulate) {
            this.useEnergy((int) amount);
        }

        return result;
    }

    public void setRedstoneSensitive(boolean active) {}

    public boolean isRedstoneSensitive() {
        return false;
    }

    public boolean isProcessing() {
        return this.getActive();
    }

    /**
     * The output view covers slot 2 only.
     */
    public IHasInventory getOutputInventory() {
        return new RangedInventoryWrapper(this, 2);
    }

    /**
     * The input view is built with arguments 0 and 3 and carries the slot-0 canner filter plus the
     * CannerInput filter that addSlots gives slot 3.
     */
    public IHasInventory getInputInventory() {
        return (new RangedInventoryWrapper(this, 0, 3)).addFilters(new IFilter[] { this.filter, CommonFilters.CannerInput});
    }

    /**
     * Builds a fresh set on each call holding every upgrade type except Sounds and
     * RedstoneControl, in line with isRedstoneSensitive returning false.
     */
    public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
        Set<IMachineUpgradeItem.UpgradeType> types = EnumSet.allOf(IMachineUpgradeItem.UpgradeType.class);

        types.remove(IMachineUpgradeItem.UpgradeType.Sounds);
        types.remove(IMachineUpgradeItem.UpgradeType.RedstoneControl);
        return types;
    }

    public World getMachineWorld() {
        return this.func_145831_w();
    }

    public BlockPos getMachinePos() {
        return this.func_174877_v();
    }
}
