/*
 * Each tick it looks for a recipe for the input slot whose outputs fit the output slot. While one
 * is found it draws on the discharge slot, and it adds one to progress on each tick that
 * energyConsume EU is available. When progress reaches operationLength, the outputs are moved in
 * and the recipe's amount is taken from the input. Losing the recipe resets progress, but running
 * out of energy only pauses it. Progress is saved to NBT and sent to an open screen as a GUI
 * field. Subclasses supply getOutputFor and getGuiTexture.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.tile.IRecipeMachine;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.RotationList;
import ic2.core.block.base.container.ContainerBasicElectricMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;

/**
 * A one-input machine: slot 0 input, 1 discharge, 2 output. Each operation takes operationLength ticks
 * at energyConsume EU per tick.
 */
public abstract class TileEntityBasicElectricMachine extends TileEntityElecMachine implements ITickable, IRecipeMachine, IProgressMachine, IHasGui {
    @NetworkField(index = 7)
    public int progress;
    public int energyConsume;
    public int operationLength;

    public TileEntityBasicElectricMachine(int slots, int energyPerTick, int operationLength, int maxInput) {
        super(slots, maxInput);
        this.energyConsume = energyPerTick;
        this.operationLength = operationLength;
        // The buffer holds exactly one operation's energy; for example, 2 EU per tick over 400
        // ticks gives 800.
        this.maxEnergy = energyPerTick * operationLength;
        this.setFuelSlot(1);
        this.addGuiFields("progress");
        this.addInfos(new ProgressInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Input is import-only, discharge both ways, output export-only. The input is reached from
        // every side but DOWN, the discharge slot only from DOWN, and the output from every side
        // but UP.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0);
        handler.registerDefaultSlotAccess(AccessRule.Both, 1);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 1);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 2);
        handler.registerInputFilter(getInputFilter(), 0);
        // The discharge slot accepts EU-dischargeable items, redstone, or the suBattery item.
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 1);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 1);
        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.Discharge, 1);
        handler.registerSlotType(SlotType.Output, 2);
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    public IFilter getInputFilter() {
        // A new filter is made on each call; it reads the live input slot, so its answer changes
        // as the slot fills.
        return new IFilter() {
            @Override
            public boolean matches(ItemStack stack) {
                return isValidInput(stack);
            }
        };
    }

    public abstract IMachineRecipeList.RecipeEntry getOutputFor(ItemStack input);

    public abstract ResourceLocation getGuiTexture();

    /**
     * The input slot takes the stack when it is empty or holds the same item.
     */
    public boolean isValidInput(ItemStack input) {
        // This only checks the stack against what is already in the slot, not that a recipe
        // exists; an input with no recipe stays in the slot and getRecipe returns null for it.
        return inventory[0] == null || StackUtil.isStackEqual(inventory[0], input, false, true);
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public float getMaxProgress() {
        return operationLength;
    }

    @Override
    public boolean supportsNotify() {
        return true;
    }

    @Override
    public void func_73660_a() {
        updateNeighbors();
        IMachineRecipeList.RecipeEntry entry = getRecipe();
        if (entry != null) {
            // The discharge slot is drawn on only while a recipe is ready, with maxEnergy as the
            // target.
            handleChargeSlot(maxEnergy);
        }
        // With operationLength 400, the 400th powered tick completes the operation.
        if (entry != null && hasEnergy(energyConsume)) {
            setActive(true);
            progress++;
            useEnergy(energyConsume);
            // Using >= also ends an operation when a loaded progress already exceeds
            // operationLength.
            if (progress >= operationLength) {
                operate(entry);
                progress = 0;
                notifyNeighbors();
            }
            // Progress is sent on every running tick, so an open screen's bar keeps moving.
            getNetwork().updateTileGuiField(this, "progress");
        } else {
            // The reset is sent once, when the recipe goes away; a machine that is only short of
            // energy keeps its progress.
            if (entry == null && progress != 0) {
                progress = 0;
                getNetwork().updateTileGuiField(this, "progress");
            }
            setActive(false);
        }
        updateComparators();
    }

    /**
     * The recipe for the input, when every output fits into the output slot.
     */
    public IMachineRecipeList.RecipeEntry getRecipe() {
        if (inventory[0] == null) {
            return null;
        }
        // A copy is passed, so nothing the lookup does to the stack reaches the slot.
        IMachineRecipeList.RecipeEntry entry = getOutputFor(inventory[0].func_77946_l());
        if (entry == null) {
            return null;
        }
        // Each output is checked on its own against the current output slot. An empty slot always
        // passes; otherwise the item must match and the sum must stay within the stack limit, so
        // 60 stored plus 8 more against a limit of 64 returns null.
        for (ItemStack output : entry.getOutput().getAllOutputs()) {
            ItemStack stored = inventory[2];
            if (stored != null && (!StackUtil.isStackEqual(stored, output, false, true) || stored.field_77994_a + output.field_77994_a > stored.func_77976_d())) {
                return null;
            }
        }
        return entry;
    }

    /**
     * Adds the outputs to the output slot and takes the recipe's amount from the input.
     */
    public void operate(IMachineRecipeList.RecipeEntry entry) {
        // Outputs are drawn with the world's random: the first one into an empty slot is copied
        // in, and each later one adds its size to the stored stack.
        for (ItemStack output : entry.getOutput().getRecipeOutput(field_145850_b.field_73012_v)) {
            if (inventory[2] == null) {
                inventory[2] = output.func_77946_l();
            } else {
                inventory[2].field_77994_a += output.field_77994_a;
            }
        }
        // The recipe's amount is taken, not one; a stack at 0 or below is set to null so the slot
        // reads as empty.
        inventory[0].field_77994_a -= entry.getInput().getAmount();
        if (inventory[0].field_77994_a <= 0) {
            inventory[0] = null;
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerBasicElectricMachine(player.field_71071_by, this);
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // Usable only while the tile has not been invalidated.
        return !func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // A save without a progress key reads as 0.
        progress = nbt.func_74762_e("progress");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("progress", progress);
        return nbt;
    }
}
