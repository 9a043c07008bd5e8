/*
 * Smelts furnace recipes from two input slots into two output slots, drawing charge from an item
 * in slot 0. Recipe lookup tries slot 1 and then slot 2, and each operation runs both slots
 * through the parent machine's operate. Energy and duration per operation are the larger of the
 * two slots' recipe values, read from optional output metadata and sent to the GUI only when they
 * change. An input is accepted only if a furnace recipe exists for it and one input slot is empty
 * or already holds the same item.
 */
package ic2.core.block.machine.med;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.INullableRecipeInput;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.tile.MachineType;
import ic2.api.recipe.IRecipeInput;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityAdvancedMachine;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.MachineFilter;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IFurnace;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public class TileEntityInductionFurnace
extends TileEntityAdvancedMachine
implements IFurnace {

    public TileEntityInductionFurnace() {
        super(5, 15, 4000);
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Slot 0 is the discharge slot, reached from the sides in RotationList.DOWN; DischargeEU
        // limits what can enter it and NotDischargeEU limits what can leave. Inputs 1 and 2 are
        // import-only and filtered by recipe, and the outputs are export-only.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotAccess(AccessRule.Import, 1, 2);
        handler.registerDefaultSlotAccess(AccessRule.Export, this.getOutputSlots());
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1, 2);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), this.getOutputSlots());
        handler.registerInputFilter(CommonFilters.DischargeEU, 0);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
        handler.registerInputFilter(new MachineFilter(this), 1, 2);
        handler.registerSlotType(SlotType.Discharge, 0);
        handler.registerSlotType(SlotType.Input, 1, 2);
        handler.registerSlotType(SlotType.Output, this.getOutputSlots());
    }

    @Override
    public IMachineRecipeList.RecipeEntry getOutputFor(ItemStack input) {
        return ClassicRecipes.furnace.getRecipeInAndOutput(input, false);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer entityPlayer) {
        return MachineGui.FurnaceGui.class;
    }

    @Override
    public MachineType getType() {
        return MachineType.furnace;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.inductionFurnace;
    }

    @Override
    public LocaleComp getSpeedName() {
        return Ic2GuiLang.machineHeat;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.inductionFurnace;
    }

    @Override
    public int[] getOutputSlots() {
        // Used by addSlots, by the output-room check in getRawRecipe and by the GUI slot list.
        return new int[]{3, 4};
    }

    @Override
    public IHasInventory getInputInventory() {
        // Exposes only slots 1 and 2 as the input inventory, with the same recipe filter the GUI
        // input slots use.
        return new RangedInventoryWrapper(this, 1, 2).setFilters(new MachineFilter(this));
    }

    @Override
    public IMachineRecipeList.RecipeEntry getRecipe() {
        // Slot 1 takes priority; slot 2 is asked only when slot 1 yields no recipe.
        IMachineRecipeList.RecipeEntry entry = this.getRecipe(1);
        if (entry == null) {
            entry = this.getRecipe(2);
        }
        return entry;
    }

    @Override
    public void handleModifiers(IMachineRecipeList.RecipeEntry entry) {
        IMachineRecipeList.RecipeEntry firstEntry = this.getRawRecipe(1);
        IMachineRecipeList.RecipeEntry secondEntry = this.getRawRecipe(2);
        if (this.isNull(firstEntry) && this.isNull(secondEntry)) {
            if (this.recipeEnergy != this.energyConsume) {
                this.recipeEnergy = this.energyConsume;
                this.getNetwork().updateTileGuiField(this, "recipeEnergy");
            }
            if (this.recipeOperation != this.operationLength) {
                this.recipeOperation = this.operationLength;
                this.getNetwork().updateTileGuiField(this, "recipeOperation");
            }
            return;
        }
        int newEnergy = Math.max(this.getEnergyCost(firstEntry), this.getEnergyCost(secondEntry));
        if (newEnergy != this.recipeEnergy) {
            this.recipeEnergy = newEnergy;
            this.getNetwork().updateTileGuiField(this, "recipeEnergy");
        }
        int newProg = Math.max(this.getExtraTime(firstEntry), this.getExtraTime(secondEntry));
        if (newProg != this.recipeOperation) {
            this.recipeOperation = newProg;
            this.getNetwork().updateTileGuiField(this, "recipeOperation");
        }
    }

    /**
     * The base cost, the RecipeEnergy value from the output metadata and an optional
     * RecipeEnergyModifier (1.0 if absent) are passed to applyModifier; entries without metadata
     * use the base cost.
     */
    public int getEnergyCost(IMachineRecipeList.RecipeEntry entry) {
        if (this.isNull(entry)) {
            return this.energyConsume;
        }
        NBTTagCompound nbt = entry.getOutput().getMetadata();
        double energyMod = nbt.func_74764_b("RecipeEnergyModifier") ? nbt.func_74769_h("RecipeEnergyModifier") : 1.0;
        return this.applyModifier(this.energyConsume, nbt.func_74762_e("RecipeEnergy"), energyMod);
    }

    /**
     * Works like getEnergyCost, but applies RecipeTime and RecipeTimeModifier to operationLength.
     */
    public int getExtraTime(IMachineRecipeList.RecipeEntry entry) {
        if (this.isNull(entry)) {
            return this.operationLength;
        }
        NBTTagCompound nbt = entry.getOutput().getMetadata();
        double progMod = nbt.func_74764_b("RecipeTimeModifier") ? nbt.func_74769_h("RecipeTimeModifier") : 1.0;
        return this.applyModifier(this.operationLength, nbt.func_74762_e("RecipeTime"), progMod);
    }

    private boolean isNull(IMachineRecipeList.RecipeEntry entry) {
        // An entry without output metadata counts as no entry, so the metadata reads in
        // getEnergyCost and getExtraTime never start from a null tag.
        return entry == null || entry.getOutput().getMetadata() == null;
    }

    @Override
    public void operate(int slot, IMachineRecipeList.RecipeEntry entry) {
        // The slot argument is ignored. With only slot 1 filled, first and second are both 1, so
        // that slot is processed twice; with both filled, each is processed once. Each call
        // fetches its recipe again because the first operation may have changed the slots.
        int first = this.inventory[1] != null ? 1 : 2;
        int second = this.inventory[2] != null ? 2 : 1;
        super.operate(first, this.getRecipe(first));
        super.operate(second, this.getRecipe(second));
    }

    /**
     * Finds the recipe for one input slot without the modifier logic. It reuses lastRecipe when
     * that recipe's input matches (a nullable input may match an empty slot) and otherwise looks
     * up a copy of the stack. The result is returned only if hasEmptyOutput holds or some output
     * fits onto an equal stack in an output slot; otherwise it is null.
     */
    public IMachineRecipeList.RecipeEntry getRawRecipe(int slot) {
        if (this.inventory[slot] == null && !this.canWorkWithoutItems()) {
            return null;
        }
        IMachineRecipeList.RecipeEntry result = null;
        if (this.lastRecipe != null) {
            IRecipeInput recipe = this.lastRecipe.getInput();
            if (recipe instanceof INullableRecipeInput ? recipe.matches(this.inventory[slot]) : this.inventory[slot] != null && recipe.matches(this.inventory[slot])) {
                result = this.lastRecipe;
            }
        }
        if (result == null) {
            IMachineRecipeList.RecipeEntry out = this.getOutputFor(ItemStack.func_77944_b(this.inventory[slot]));
            if (out == null) {
                return null;
            }
            result = out;
        }
        if (this.hasEmptyOutput(slot)) {
            return result;
        }
        for (ItemStack output : result.getOutput().getAllOutputs()) {
            for (int outputSlot : this.getOutputSlots()) {
                // Skips output slots that hold a different item or lack room for this output's
                // full count under the max stack size.
                if (!StackUtil.isStackEqual(this.inventory[outputSlot], output, false, true) || this.inventory[outputSlot].field_77994_a + output.field_77994_a > this.inventory[outputSlot].func_77976_d()) continue;
                return result;
            }
        }
        return null;
    }

    @Override
    public Slot[] getInventorySlots(InventoryPlayer inventoryPlayer) {
        // The two inputs sit side by side above the discharge slot, and the two outputs sit side
        // by side to the right.
        Slot[] slots = new Slot[5];
        slots[0] = new SlotDischarge(this, this.tier, 0, 56, 53);
        slots[1] = new SlotCustom(this, 1, 47, 17, new MachineFilter(this));
        slots[2] = new SlotCustom(this, 2, 63, 17, new MachineFilter(this));
        slots[3] = new SlotOutput(inventoryPlayer.field_70458_d, this, 3, 113, 35);
        slots[4] = new SlotOutput(inventoryPlayer.field_70458_d, this, 4, 131, 35);
        return slots;
    }

    @Override
    public IMachineRecipeList getRecipeList() {
        return ClassicRecipes.furnace;
    }

    @Override
    public ResourceLocation getProcessSoundFile() {
        return Ic2Sounds.inductionFurnaceLoop;
    }

    @Override
    public ResourceLocation getStartingSoundFile() {
        return Ic2Sounds.inductionFurnaceStart;
    }

    @Override
    public ResourceLocation getStoppingSoundFile() {
        return Ic2Sounds.inductionFurnaceStop;
    }

    @Override
    public boolean isValidInput(ItemStack stack) {
        // With iron ore in slot 1 and gold ore in slot 2, a third smeltable item is refused while
        // more of either ore is accepted.
        if (stack != null && this.getOutputFor(stack) != null) {
            if (this.inventory[1] == null || StackUtil.isStackEqual(this.inventory[1], stack, false, false)) {
                return true;
            }
            if (this.inventory[2] == null || StackUtil.isStackEqual(this.inventory[2], stack, false, false)) {
                return true;
            }
        }
        return false;
    }
}
