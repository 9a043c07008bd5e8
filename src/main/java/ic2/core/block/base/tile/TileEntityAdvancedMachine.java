/*
 * Runs a generic electric processing machine: each tick it pulls energy, ramps a speed value up or
 * down, advances progress toward the current recipe's length and, when progress reaches it,
 * consumes the input and moves outputs into the output slots. Slot 0 is the discharge slot, slot 1
 * the input, the subclass supplies the output slots, and the last two slots hold upgrades. A
 * cached recipe plus the upgrade-adjusted base values set the effective energy per tick and
 * operation length. Outputs that don't fit wait in a pending list that is saved with the block.
 * Network fields and events drive client GUI values and looping, start, stop and interrupt sounds.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.INullableRecipeInput;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IRecipeMachine;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.classic.tile.machine.ISpeedMachine;
import ic2.api.energy.EnergyNet;
import ic2.api.network.INetworkTileEntityEventListener;
import ic2.api.recipe.IRecipeInput;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.audio.AudioSource;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.EnergyUsageInfo;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.SpeedInfo;
import ic2.core.block.base.util.info.misc.IEnergyUser;
import ic2.core.block.machine.med.container.ContainerAdvMachine;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.MachineFilter;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.helpers.FilteredList;
import ic2.core.util.math.Box2D;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IOutputMachine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Subclasses supply the recipe lookup, output slots, GUI slots, texture and speed name, and may
 * override the sound files and canWorkWithoutItems.
 */
public abstract class TileEntityAdvancedMachine extends TileEntityElecMachine implements ITickable, ISpeedMachine, IProgressMachine, IRecipeMachine, IOutputMachine, INetworkTileEntityEventListener, IHasGui, IEnergyUser
{

    /**
     * True until the first isActive update reaches this instance, so that first sync plays no
     * start or stop sound.
     */
    private boolean firstPacket;
    /**
     * Current progress of the running operation, compared against recipeOperation rather than
     * operationLength.
     */
    @NetworkField(index = 7)
    public int progress;
    /**
     * Ramps by one per powered tick up to maxSpeed; progress grows by speed / 30 each tick.
     */
    @NetworkField(index = 8, compression = NetworkField.BitLevel.Bit16)
    public int speed;
    public static final int maxSpeed = 10000;
    /**
     * The default* fields hold the base values that setOverclockRates multiplies and offsets with
     * upgrade effects.
     */
    public int defaultEnergyConsume;
    public int defaultOperationLength;
    public int defaultMaxInput;
    public int defaultEnergyStorage;
    /**
     * Upgrade-adjusted energy per tick and operation length, each clamped to at least 1 in
     * setOverclockRates; handleModifiers then derives recipeEnergy and recipeOperation from them.
     */
    public int energyConsume;
    public int operationLength;
    /**
     * Volume factor that upgrades set; every sound this machine plays is scaled by it.
     */
    @NetworkField(index = 9)
    public float soundLevel;
    /**
     * Cached recipe for the input slot, so getRecipe can skip the lookup while the input keeps
     * matching; cleared whenever upgrades change.
     */
    public IMachineRecipeList.RecipeEntry lastRecipe;
    /**
     * Effective operation length and per-tick energy for the cached recipe, synced to the GUI for
     * the progress bar and usage display.
     */
    @NetworkField(index = 10)
    public int recipeOperation;
    @NetworkField(index = 11)
    public int recipeEnergy;
    @NetworkField(index = 12)
    public boolean redstoneInverted;
    @NetworkField(index = 13)
    public boolean redstoneSensitive;
    public boolean defaultSensitive;
    @NetworkField(index = 14)
    public boolean isProcessing;
    /**
     * Output stacks that have been produced but not yet placed in output slots; while any remain,
     * the tick treats the outputs as full and does not operate.
     */
    public List<ItemStack> results;
    public AudioSource audioSource;
    
    /**
     * Uses 128 as the default maximum input.
     */
    public TileEntityAdvancedMachine(final int slots, final int energyPerTick, final int maxProgress) {
        this(slots, energyPerTick, maxProgress, 128);
    }
    
    public TileEntityAdvancedMachine(final int slots, final int energyPerTick, final int maxProgress, final int maxinput) {
        // Adds the two upgrade slots after the subclass's slots, so an upgrade slot index is
        // always length - 2 or length - 1.
        super(slots + 2, maxinput);
        this.firstPacket = true;
        this.progress = 0;
        this.speed = 0;
        this.soundLevel = 1.0f;
        this.results = new ArrayList<ItemStack>();
        this.setFuelSlot(0);
        this.energyConsume = energyPerTick;
        this.defaultEnergyConsume = energyPerTick;
        this.operationLength = maxProgress;
        this.defaultOperationLength = maxProgress;
        // Read after super has set maxInput, so the default matches the value handed to the
        // superclass constructor.
        this.defaultMaxInput = this.maxInput;
        this.defaultEnergyStorage = 10000;
        this.defaultSensitive = true;
        // Registers the fields that must reach clients on change, separately from the GUI-only
        // ones.
        this.addNetworkFields("soundLevel", "redstoneInverted", "redstoneSensitive", "isProcessing");
        this.addGuiFields("recipeOperation", "recipeEnergy", "progress", "speed");
        this.addInfos(new EnergyUsageInfo(this), new SpeedInfo(this), new ProgressInfo(this));
    }
    
    @Override
    protected void addSlots(final InventoryHandler handler) {
        // Slot 0 allows both insert and extract, slot 1 insert only and the output slots extract
        // only; the next lines map the bottom side to slot 0, the sides in DOWN's opposite list to
        // slot 1 and those in UP's opposite list to the outputs.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, new int[] { 0 });
        handler.registerDefaultSlotAccess(AccessRule.Import, new int[] { 1 });
        handler.registerDefaultSlotAccess(AccessRule.Export, this.getOutputSlots());
        handler.registerDefaultSlotsForSide(RotationList.DOWN, new int[] { 0 });
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), new int[] { 1 });
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), this.getOutputSlots());
        // Slot 0 accepts dischargeable items plus the two listed items, and items can be pulled
        // out of it only while they match NotDischargeEU.
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 0);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
        handler.registerInputFilter(new MachineFilter(this), 1);
        handler.registerSlotType(SlotType.Discharge, new int[] { 0 });
        handler.registerSlotType(SlotType.Input, new int[] { 1 });
        handler.registerSlotType(SlotType.Output, this.getOutputSlots());
    }
    
    @Override
    protected void addComparators(final ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
    }
    
    /**
     * One unit covers the per-tick cost of keeping speed up; recipeEnergy is added only while the
     * machine is active.
     */
    @Override
    public int getEnergyUsage() {
        return 1 + (this.getActive() ? this.recipeEnergy : 0);
    }
    
    @Override
    public float getSpeed() {
        return (float)this.speed;
    }
    
    @Override
    public float getMaxSpeed() {
        return maxSpeed;
    }
    
    @Override
    public float getProgress() {
        return (float)this.progress;
    }
    
    @Override
    public float getMaxProgress() {
        return (float)this.recipeOperation;
    }
    
    /**
     * The returned entry supplies both the input rule (amount, container handling) and the outputs
     * with their optional metadata modifiers.
     */
    public abstract IMachineRecipeList.RecipeEntry getOutputFor(final ItemStack input);
    
    public abstract int[] getOutputSlots();
    
    public abstract Slot[] getInventorySlots(final InventoryPlayer player);
    
    public abstract ResourceLocation getTexture();
    
    public abstract LocaleComp getSpeedName();
    
    public Box2D getChargeBox() {
        return Ic2GuiComp.machineChargeBox;
    }
    
    public Box2D getProgressBox() {
        return Ic2GuiComp.machineProgressBox;
    }
    
    /**
     * When true, getRecipe still looks up a recipe with an empty input slot, which pairs with
     * INullableRecipeInput recipes.
     */
    public boolean canWorkWithoutItems() {
        return false;
    }
    
    public ResourceLocation getStartingSoundFile() {
        return null;
    }
    
    public ResourceLocation getStoppingSoundFile() {
        return null;
    }
    
    public ResourceLocation getProcessSoundFile() {
        return null;
    }
    
    public ResourceLocation getInterruptSoundFile() {
        return null;
    }
    
    /**
     * Adds one roll of the recipe's outputs, drawn with the world's random source, to list and
     * then takes the input from the given slot.
     */
    public void operateOnce(final int slot, final IRecipeInput input, final MachineOutput output, final List<ItemStack> list) {
        list.addAll(output.getRecipeOutput(this.func_145831_w().field_73012_v));
        // A nullable-input recipe may run with the slot empty; then there is nothing to consume,
        // and returning here avoids dereferencing null below.
        if (input instanceof INullableRecipeInput && this.inventory[slot] == null) {
            return;
        }
        // Items with a container item are swapped for that container instead of shrinking by the
        // recipe amount.
        if (this.inventory[slot].func_77973_b().hasContainerItem(this.inventory[slot])) {
            this.inventory[slot] = this.inventory[slot].func_77973_b().getContainerItem(this.inventory[slot]);
        }
        else {
            // Example: a stack of 5 with a recipe amount of 2 drops to 3; at 0 or below the slot
            // is emptied.
            this.inventory[slot].field_77994_a -= input.getAmount();
            if (this.inventory[slot].field_77994_a <= 0) {
                this.inventory[slot] = null;
            }
        }
    }
    
    @Override
    public boolean supportsNotify() {
        return true;
    }
    
    /**
     * Each tick pushes pending results out first, so noRoom means results still could not be
     * placed and no new operation may start.
     */
    public void func_73660_a() {
        this.handleRedstone();
        this.updateNeighbors();
        final boolean noRoom = this.addToInventory();
        final IMachineRecipeList.RecipeEntry entry = this.getRecipe();
        // canWork holds when redstone allows work, or when a recipe is ready and any energy is
        // stored; operate additionally needs room and a recipe.
        final boolean canWork = this.canWork() || (entry != null && this.energy > 0);
        final boolean operate = canWork && !noRoom && entry != null;
        // Asks the charge slot for the energy one full operation needs: per-tick cost times
        // operation length.
        if (canWork || entry != null) {
            this.handleChargeSlot(this.recipeEnergy * this.recipeOperation);
        }
        // Speed ramps up while powered and winds down otherwise
        if ((canWork || entry != null) && this.energy > 0) {
            // The speed upkeep costs one energy per tick while this branch runs, even at maxSpeed.
            if (this.speed < maxSpeed) {
                ++this.speed;
                this.getNetwork().updateTileGuiField(this, "speed");
            }
            this.useEnergy(1);
        }
        else if (this.speed > 0) {
            // Speed falls by at most 4 per tick and stops at 0, so from 10000 it needs 2500
            // unpowered ticks to stop.
            this.speed -= Math.min(this.speed, 4);
            this.getNetwork().updateTileGuiField(this, "speed");
        }
        // Runs only when stored energy covers the full per-tick recipe cost, on top of the unit
        // taken for speed above.
        if (operate && this.energy >= this.energyConsume) {
            this.setActive(true);
            // Event 0 goes out only on the idle-to-processing transition and starts the looping
            // sound on clients.
            if (!this.isProcessing) {
                this.getNetwork().initiateTileEntityEvent(this, 0, false);
            }
            this.isProcessing = true;
            // Integer division: below speed 30 no progress is made; at 300 progress grows by 10
            // per tick, at maxSpeed by 333.
            this.progress += this.speed / 30;
            this.useEnergy(this.recipeEnergy);
            // On completion, slot 1 is processed, progress resets to 0 and neighbours are notified
            // of the new outputs.
            if (this.progress >= this.recipeOperation) {
                this.operate(1, entry);
                this.progress = 0;
                this.notifyNeighbors();
            }
            this.getNetwork().updateTileGuiField(this, "progress");
        }
        else {
            // Leaving the processing state sends event 1 when work was cut off mid-operation
            // (progress kept) and event 2 when progress is 0.
            if (this.isProcessing) {
                if (this.progress != 0) {
                    this.getNetwork().initiateTileEntityEvent(this, 1, false);
                }
                else {
                    this.getNetwork().initiateTileEntityEvent(this, 2, false);
                }
            }
            // Progress is discarded only once no recipe is available; a recipe stalled by low
            // energy keeps its progress.
            if (entry == null && this.progress != 0) {
                this.progress = 0;
                this.getNetwork().updateTileGuiField(this, "progress");
            }
            if (!canWork || this.energy <= 0) {
                this.setActive(false);
            }
            this.isProcessing = false;
        }
        // Stays active while powered and allowed to work even if nothing is being processed this
        // tick.
        if (canWork && this.energy > 0) {
            this.setActive(true);
        }
        // The last two inventory slots hold upgrades
        for (int i = 0; i < 2; ++i) {
            // Each upgrade stack in the last two slots gets a tick callback after the machine's
            // own update.
            final ItemStack item = this.inventory[i + this.inventory.length - 2];
            if (item != null && item.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem)item.func_77973_b()).onTick(item, this);
            }
        }
        this.updateComparators();
    }
    
    /**
     * Derives recipeEnergy and recipeOperation from energyConsume and operationLength plus the
     * recipe's NBT metadata, clamps both to at least 1, and pushes a GUI update only when a value
     * changes.
     */
    public void handleModifiers(final IMachineRecipeList.RecipeEntry entry) {
        // Without a recipe or metadata the effective values are just the upgrade-adjusted base
        // values.
        if (entry == null || entry.getOutput().getMetadata() == null) {
            if (this.recipeEnergy != this.energyConsume) {
                this.recipeEnergy = this.energyConsume;
                if (this.recipeEnergy < 1) {
                    this.recipeEnergy = 1;
                }
                this.getNetwork().updateTileGuiField(this, "recipeEnergy");
            }
            if (this.recipeOperation != this.operationLength) {
                this.recipeOperation = this.operationLength;
                if (this.recipeOperation < 1) {
                    this.recipeOperation = 1;
                }
                this.getNetwork().updateTileGuiField(this, "recipeOperation");
            }
            return;
        }
        final NBTTagCompound nbt = entry.getOutput().getMetadata();
        // Missing modifier keys mean a multiplier of 1; a missing RecipeEnergy reads as 0 extra.
        // Example: energyConsume 2, RecipeEnergy 3, modifier 1.5 gives round(5 × 1.5) = 8.
        double energyMod = nbt.func_74764_b("RecipeEnergyModifier") ? nbt.func_74769_h("RecipeEnergyModifier") : 1.0;
        int newEnergy = applyModifier(this.energyConsume, nbt.func_74762_e("RecipeEnergy"), energyMod);
        if (newEnergy != this.recipeEnergy) {
            this.recipeEnergy = newEnergy;
            if (this.recipeEnergy < 1) {
                this.recipeEnergy = 1;
            }
            this.getNetwork().updateTileGuiField(this, "recipeEnergy");
        }
        double progMod = nbt.func_74764_b("RecipeTimeModifier") ? nbt.func_74769_h("RecipeTimeModifier") : 1.0;
        int newProgress = applyModifier(this.operationLength, nbt.func_74762_e("RecipeTime"), progMod);
        if (newProgress != this.recipeOperation) {
            this.recipeOperation = newProgress;
            if (this.recipeOperation < 1) {
                this.recipeOperation = 1;
            }
            this.getNetwork().updateTileGuiField(this, "recipeOperation");
        }
    }
    
    /**
     * Finishes one operation: upgrades may alter a copy of the output before the roll and see the
     * produced list afterwards; the results then join the pending list and are placed at once
     * where room allows.
     */
    public void operate(final int slot, final IMachineRecipeList.RecipeEntry entry) {
        if (entry == null) {
            return;
        }
        final IRecipeInput input = entry.getInput();
        // Copied so upgrade changes in onProcessEndPre affect this operation only and leave the
        // stored recipe untouched.
        final MachineOutput output = entry.getOutput().copy();
        for (int i = 0; i < 2; ++i) {
            final ItemStack item = this.inventory[i + this.inventory.length - 2];
            if (item != null && item.func_77973_b() instanceof IMachineUpgradeItem) {
                final IMachineUpgradeItem upgrade = (IMachineUpgradeItem)item.func_77973_b();
                upgrade.onProcessEndPre(item, this, output);
            }
        }
        // The produced stacks are gathered in a FilteredList before being handed to the
        // onProcessEndPost upgrades.
        final List<ItemStack> list = new FilteredList<ItemStack>();
        this.operateOnce(slot, input, output, list);
        for (int i = 0; i < 2; ++i) {
            final ItemStack item = this.inventory[i + this.inventory.length - 2];
            if (item != null && item.func_77973_b() instanceof IMachineUpgradeItem) {
                final IMachineUpgradeItem upgrade = (IMachineUpgradeItem)item.func_77973_b();
                upgrade.onProcessEndPost(item, this, input, output, list);
            }
        }
        if (list.size() > 0) {
            this.results.addAll(list);
            this.addToInventory();
        }
    }
    
    /**
     * Moves pending results into output slots in slot order, filling empty slots with a copy or
     * topping up equal stacks to their max size; returns true while anything is left over.
     */
    public boolean addToInventory() {
        if (this.results.isEmpty()) {
            return false;
        }
        for (int i = 0; i < this.results.size(); ++i) {
            final ItemStack item = this.results.get(i);
            // Null or empty entries are dropped; i-- keeps the index on the element that shifted
            // into this position.
            if (item == null || item.field_77994_a <= 0) {
                this.results.remove(i--);
            }
            else {
                // The loop breaks once the item is fully placed; a partly merged item carries its
                // reduced count on to the next output slot.
                for (final int s : this.getOutputSlots()) {
                    if (this.inventory[s] == null) {
                        this.inventory[s] = ItemStack.func_77944_b(item);
                        this.results.remove(i--);
                        break;
                    }
                    if (StackUtil.isStackEqual(this.inventory[s], item, false, false)) {
                        // Example: max 64, slot holds 60, pending 10: left is 4, the slot becomes
                        // 64 and the pending stack drops to 6 for later slots.
                        final int left = this.inventory[s].func_77976_d() - this.inventory[s].field_77994_a;
                        if (left > 0) {
                            if (left >= item.field_77994_a) {
                                this.inventory[s].field_77994_a += item.field_77994_a;
                                this.results.remove(i--);
                                break;
                            }
                            item.field_77994_a -= left;
                            this.inventory[s].field_77994_a = this.inventory[s].func_77976_d();
                        }
                    }
                }
            }
        }
        // Leftovers stay in results, are saved to NBT and are retried at the start of every tick.
        return this.results.size() > 0;
    }
    
    public IMachineRecipeList.RecipeEntry getRecipe() {
        return this.getRecipe(1);
    }
    
    /**
     * Returns the recipe for the given slot only when the input amount is present and at least one
     * output slot is empty or one output fits onto an equal stack; otherwise null.
     */
    public IMachineRecipeList.RecipeEntry getRecipe(final int slot) {
        if (this.inventory[slot] == null && !this.canWorkWithoutItems()) {
            return null;
        }
        // Revalidates the cache: a non-matching input clears it, while a matching input that is
        // too small returns null but keeps the cache.
        if (this.lastRecipe != null) {
            final IRecipeInput input = this.lastRecipe.getInput();
            // Nullable inputs are only re-matched, with no amount check, since the slot may be
            // empty.
            if (input instanceof INullableRecipeInput) {
                if (!input.matches(this.inventory[slot])) {
                    this.lastRecipe = null;
                }
            }
            else if (this.inventory[slot] != null && input.matches(this.inventory[slot])) {
                if (input.getAmount() > this.inventory[slot].field_77994_a) {
                    return null;
                }
            }
            else {
                this.lastRecipe = null;
            }
        }
        if (this.lastRecipe == null) {
            // Looks up with a copy of the input stack; a found recipe is cached and its metadata
            // modifiers are applied once here, not every tick.
            final IMachineRecipeList.RecipeEntry out = this.getOutputFor(ItemStack.func_77944_b(this.inventory[slot]));
            if (out == null) {
                return null;
            }
            this.lastRecipe = out;
            this.handleModifiers(out);
        }
        if (this.lastRecipe == null) {
            return null;
        }
        // An empty output slot is taken as enough room for any recipe, regardless of how many
        // outputs it has.
        if (this.hasEmptyOutput(slot)) {
            return this.lastRecipe;
        }
        // Otherwise the recipe is accepted as soon as any single output fits completely onto an
        // equal stack in any output slot.
        for (final ItemStack output : this.lastRecipe.getOutput().getAllOutputs()) {
            for (final int oslot : this.getOutputSlots()) {
                if (StackUtil.isStackEqual(this.inventory[oslot], output, false, true) && this.inventory[oslot].field_77994_a + output.field_77994_a <= this.inventory[oslot].func_77976_d()) {
                    return this.lastRecipe;
                }
            }
        }
        return null;
    }
    
    public boolean hasEmptyOutput(final int slot) {
        for (final int output : this.getOutputSlots()) {
            if (this.inventory[output] == null) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Without redstone sensitivity the machine may always work; with it, the possibly inverted
     * redstone state decides.
     */
    public boolean canWork() {
        if (!this.redstoneSensitive) {
            return true;
        }
        return this.isRedstonePowered();
    }
    
    @Override
    public boolean isRedstonePowered() {
        if (this.redstoneInverted) {
            return !super.isRedstonePowered();
        }
        return super.isRedstonePowered();
    }
    
    @Override
    public boolean needsInitialRedstoneUpdate() {
        return true;
    }
    
    @Override
    public void handleRedstone() {
        if (this.redstoneSensitive) {
            super.handleRedstone();
        }
    }
    
    @Override
    public double getEnergy() {
        return (double)this.energy;
    }
    
    @Override
    public boolean useEnergy(final double amount, final boolean simulate) {
        if (this.energy < amount) {
            return false;
        }
        if (!simulate) {
            this.useEnergy((int)amount);
        }
        return true;
    }
    
    @Override
    public void setRedstoneSensitive(final boolean active) {
        if (this.redstoneSensitive != active) {
            this.redstoneSensitive = active;
        }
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
    public boolean isRedstoneSensitive() {
        return this.redstoneSensitive;
    }
    
    @Override
    public boolean isProcessing() {
        return this.isProcessing;
    }
    
    /**
     * An empty input slot accepts any stack; an occupied one only stacks equal to what it already
     * holds.
     */
    @Override
    public boolean isValidInput(final ItemStack stack) {
        if (this.inventory[1] == null) {
            return true;
        }
        return StackUtil.isStackEqual(this.inventory[1], stack, false, true);
    }
    
    @Override
    public IHasInventory getOutputInventory() {
        return new RangedInventoryWrapper(this, this.getOutputSlots());
    }
    
    @Override
    public IHasInventory getInputInventory() {
        return new RangedInventoryWrapper(this, new int[] { 1 }).setFilters(new MachineFilter(this));
    }
    
    /**
     * Supports every upgrade type except MachineModifierA; the LinkedHashSet keeps the enum's
     * declared order.
     */
    @Override
    public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
        final Set<IMachineUpgradeItem.UpgradeType> set = new LinkedHashSet<IMachineUpgradeItem.UpgradeType>();
        set.addAll(Arrays.asList(IMachineUpgradeItem.UpgradeType.values()));
        set.remove(IMachineUpgradeItem.UpgradeType.MachineModifierA);
        return set;
    }
    
    /**
     * Recomputes every upgrade-dependent value from the default* fields, so repeated calls give
     * the same result for the same upgrades.
     */
    public void setOverclockRates() {
        // Clearing the cache makes the next getRecipe look the recipe up again and reapply its
        // modifiers to the new base values.
        this.lastRecipe = null;
        int extraProcessTime = 0;
        double processTimeMultiplier = 1.0;
        int extraEnergyDemand = 0;
        double energyDemandMultiplier = 1.0;
        int extraEnergyStorage = 0;
        double energyStorageMultiplier = 1.0;
        int extraTier = 0;
        float soundModfier = 1.0f;
        boolean redstoneInverter = false;
        // Reset to the default first, because an upgrade's onInstalling may change it again during
        // the loop.
        this.redstoneSensitive = this.defaultSensitive;
        for (int i = 0; i < 2; ++i) {
            final ItemStack item = this.inventory[i + this.inventory.length - 2];
            if (item != null && item.func_77973_b() instanceof IMachineUpgradeItem) {
                final IMachineUpgradeItem upgrade = (IMachineUpgradeItem)item.func_77973_b();
                upgrade.onInstalling(item, this);
                // Additive effects scale with stack size and multipliers are raised to it: three
                // items with a 0.7 time multiplier give 0.343, so a 400-tick operation becomes
                // round(400 × 0.343) = 137.
                extraProcessTime += upgrade.getExtraProcessTime(item, this) * item.field_77994_a;
                processTimeMultiplier *= Math.pow(upgrade.getProcessTimeMultiplier(item, this), item.field_77994_a);
                extraEnergyDemand += upgrade.getExtraEnergyDemand(item, this) * item.field_77994_a;
                energyDemandMultiplier *= Math.pow(upgrade.getEnergyDemandMultiplier(item, this), item.field_77994_a);
                extraEnergyStorage += upgrade.getExtraEnergyStorage(item, this) * item.field_77994_a;
                energyStorageMultiplier *= Math.pow(upgrade.getEnergyStorageMultiplier(item, this), item.field_77994_a);
                soundModfier = (float)(soundModfier * Math.pow(upgrade.getSoundVolumeMultiplier(item, this), item.field_77994_a));
                extraTier += upgrade.getExtraTier(item, this) * item.field_77994_a;
                if (upgrade.useRedstoneInverter(item, this)) {
                    redstoneInverter = true;
                }
            }
        }
        this.redstoneInverted = redstoneInverter;
        this.energyConsume = applyModifier(this.defaultEnergyConsume, extraEnergyDemand, energyDemandMultiplier);
        this.operationLength = applyModifier(this.defaultOperationLength, extraProcessTime, processTimeMultiplier);
        this.setMaxEnergy(applyModifier(this.defaultEnergyStorage, extraEnergyStorage, energyStorageMultiplier));
        // Tier is capped at 13 before it is turned into the maximum accepted input.
        this.tier = this.baseTier + extraTier;
        if (this.tier > 13) {
            this.tier = 13;
        }
        // A negative value from the tier conversion is treated as an unlimited input of
        // Integer.MAX_VALUE.
        this.maxInput = (int)EnergyNet.instance.getPowerFromTier(this.tier);
        if (this.maxInput < 0) {
            this.maxInput = Integer.MAX_VALUE;
        }
        // Stored energy is trimmed when an upgrade removal shrinks the capacity.
        if (this.energy > this.maxEnergy) {
            this.energy = this.maxEnergy;
        }
        this.soundLevel = soundModfier;
        if (this.operationLength < 1) {
            this.operationLength = 1;
        }
        if (this.energyConsume < 1) {
            this.energyConsume = 1;
        }
        // Refreshes recipeEnergy and recipeOperation from the new energyConsume and
        // operationLength, then syncs the changed fields.
        this.handleModifiers(this.lastRecipe);
        this.getNetwork().updateTileEntityField(this, "redstoneInverted");
        this.getNetwork().updateTileEntityField(this, "redstoneSensitive");
        this.getNetwork().updateTileEntityField(this, "soundLevel");
        this.getNetwork().updateTileGuiField(this, "maxInput");
        this.getNetwork().updateTileGuiField(this, "energy");
    }
    
    /**
     * Computes (base + extra) × multiplier, rounded to the nearest integer and capped at
     * Integer.MAX_VALUE; example: base 20, extra 5, multiplier 1.5 gives round(37.5) = 38.
     */
    public static int applyModifier(final int base, final int extra, final double multiplier) {
        final long ret = Math.round((base + extra) * multiplier);
        return (ret > Integer.MAX_VALUE) ? Integer.MAX_VALUE : ((int)ret);
    }
    
    /**
     * The upgrade-derived rates are not stored in NBT, so the server rebuilds them from the
     * upgrade slots on load.
     */
    @Override
    public void onLoaded() {
        super.onLoaded();
        if (this.isSimulating()) {
            this.setOverclockRates();
        }
    }
    
    /**
     * On the client the looping sound is released so it doesn't keep playing once the block is
     * unloaded.
     */
    @Override
    public void onUnloaded() {
        if (this.isRendering() && this.audioSource != null) {
            IC2.audioManager.removeSources(this);
            this.audioSource.remove();
            this.audioSource = null;
        }
        super.onUnloaded();
    }
    
    /**
     * Client-side sound handling for the events the tick sends: 0 plays the looping process sound,
     * 1 stops it and plays the interrupt sound, 2 only stops it.
     */
    @Override
    public void onNetworkEvent(final int event) {
        if (this.audioSource != null && this.audioSource.isRemoved()) {
            this.audioSource = null;
        }
        // The looping source is created lazily at the current soundLevel, and a removed source is
        // replaced.
        if (this.audioSource == null && this.getProcessSoundFile() != null) {
            this.audioSource = IC2.audioManager.createSource(this, PositionSpec.Center, this.getProcessSoundFile(), true, false, IC2.audioManager.defaultVolume * this.soundLevel);
        }
        if (event == 0) {
            if (this.audioSource != null) {
                this.audioSource.play();
            }
        }
        else if (event == 1) {
            if (this.audioSource != null) {
                this.audioSource.stop();
                if (this.getInterruptSoundFile() != null) {
                    IC2.audioManager.playOnce(this, PositionSpec.Center, this.getInterruptSoundFile(), false, IC2.audioManager.defaultVolume * this.soundLevel);
                }
            }
        }
        else if (event == 2 && this.audioSource != null) {
            this.audioSource.stop();
        }
    }
    
    @Override
    public void onNetworkUpdate(final String field) {
        if (field.equals("soundLevel")) {
            if (this.audioSource != null) {
                this.audioSource.setVolume(IC2.audioManager.defaultVolume * this.soundLevel);
            }
        }
        else if (field.equals("isActive") && this.isActiveChanged()) {
            // The first isActive change after creation is the initial state sync, so it only
            // clears firstPacket and plays nothing.
            if (!this.firstPacket) {
                if (this.getActive()) {
                    if (this.getStartingSoundFile() != null) {
                        IC2.audioManager.playOnce(this, PositionSpec.Center, this.getStartingSoundFile(), false, IC2.audioManager.defaultVolume * this.soundLevel);
                    }
                }
                else if (this.getStoppingSoundFile() != null) {
                    IC2.audioManager.playOnce(this, PositionSpec.Center, this.getStoppingSoundFile(), false, IC2.audioManager.defaultVolume * this.soundLevel);
                }
            }
            else {
                this.firstPacket = false;
            }
        }
        else if (field.equals("isProcessing") && this.isProcessing) {
            this.onNetworkEvent(0);
        }
        super.onNetworkUpdate(field);
    }
    
    @Override
    public ContainerIC2 getGuiContainer(final EntityPlayer player) {
        return new ContainerAdvMachine(player.field_71071_by, this);
    }
    
    @Override
    public Class<? extends GuiScreen> getGuiClass(final EntityPlayer player) {
        return GuiComponentContainer.class;
    }
    
    @Override
    public void onGuiClosed(final EntityPlayer player) {
    }
    
    @Override
    public boolean canInteractWith(final EntityPlayer player) {
        return !this.func_145837_r();
    }
    
    @Override
    public boolean hasGui(final EntityPlayer player) {
        return true;
    }
    
    @Override
    public double getWrenchDropRate() {
        return 0.8;
    }
    
    @Override
    public boolean canRemoveBlock(final EntityPlayer player) {
        return true;
    }
    
    @Override
    public boolean canSetFacing(final EntityPlayer player, final EnumFacing facing) {
        return this.getFacing() != facing;
    }
    
    /**
     * Restores progress, speed and the pending results; the upgrade-derived rates come back later
     * through onLoaded.
     */
    @Override
    public void func_145839_a(final NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.progress = nbt.func_74762_e("progress");
        this.speed = nbt.func_74762_e("Speed");
        this.results.clear();
        final NBTTagList list = nbt.func_150295_c("Results", 10);
        for (int i = 0; i < list.func_74745_c(); ++i) {
            final NBTTagCompound data = list.func_150305_b(i);
            this.results.add(ItemStack.func_77949_a(data));
        }
    }
    
    /**
     * Saves progress, speed and each pending result stack, so outputs waiting for room survive a
     * reload.
     */
    @Override
    public NBTTagCompound func_189515_b(final NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("progress", this.progress);
        nbt.func_74768_a("Speed", this.speed);
        final NBTTagList list = new NBTTagList();
        for (final ItemStack item : this.results) {
            final NBTTagCompound data = new NBTTagCompound();
            item.func_77955_b(data);
            list.func_74742_a(data);
        }
        nbt.func_74782_a("Results", list);
        return nbt;
    }
}
