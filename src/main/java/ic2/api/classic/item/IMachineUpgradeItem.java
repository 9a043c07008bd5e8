package ic2.api.classic.item;

import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.recipe.IRecipeInput;

import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * An item that upgrades the machine it is put in.
 */
public interface IMachineUpgradeItem {
    /**
     * The kind this upgrade belongs to.
     */
    UpgradeType getType(ItemStack stack);

    /**
     * Called when the machine recomputes its rates with the upgrade in place.
     */
    default void onInstalling(ItemStack stack, IMachine machine) {
    }

    /**
     * Does nothing by default, so an upgrade only overrides the hooks it uses.
     */
    default void onTick(ItemStack stack, IMachine machine) {
    }

    /**
     * Called once per finished operation of the machine.
     */
    default void onProcessFinished(ItemStack stack, IMachine machine) {
    }

    /**
     * What one item of the stack adds to the machine's speed, energy demand and storage, and the
     * factors it multiplies them by; an upgrade changes none of them unless it says so.
     */
    default int getExtraProcessSpeed(ItemStack stack, IMachine machine) {
        // Extras add 0 and multipliers default to 1.0, so an upgrade that overrides nothing leaves
        // speed, time and energy unchanged.
        return 0;
    }

    default double getProcessSpeedMultiplier(ItemStack stack, IMachine machine) {
        return 1.0D;
    }

    default int getExtraProcessTime(ItemStack stack, IMachine machine) {
        return 0;
    }

    default double getProcessTimeMultiplier(ItemStack stack, IMachine machine) {
        return 1.0D;
    }

    /**
     * 1.0 keeps the volume as it is; 0 would silence the machine.
     */
    default double getSoundVolumeMultiplier(ItemStack stack, IMachine machine) {
        return 1.0D;
    }

    /**
     * True when the upgrade makes the machine work without a redstone signal instead of with one.
     */
    default boolean useRedstoneInverter(ItemStack stack, IMachine machine) {
        // The default false keeps the usual rule that the machine works with a signal.
        return false;
    }

    /**
     * Called before a finished operation makes its output (a copy the upgrade may change), and after,
     * with the stacks it made.
     */
    default void onProcessEndPre(ItemStack stack, IMachine machine, MachineOutput output) {
    }

    /**
     * items holds the stacks the operation made; input is the recipe input it used.
     */
    default void onProcessEndPost(ItemStack stack, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> items) {
    }

    /**
     * Energy extras follow the same rule as speed: added per item, 0 changes nothing.
     */
    default int getExtraEnergyDemand(ItemStack stack, IMachine machine) {
        return 0;
    }

    default double getEnergyDemandMultiplier(ItemStack stack, IMachine machine) {
        return 1.0D;
    }

    /**
     * Storage extras are added per item; the 1.0 multiplier below keeps the storage as it is.
     */
    default int getExtraEnergyStorage(ItemStack stack, IMachine machine) {
        return 0;
    }

    default double getEnergyStorageMultiplier(ItemStack stack, IMachine machine) {
        return 1.0D;
    }

    /**
     * The tiers one item of the stack adds to the machine's energy input.
     */
    int getExtraTier(ItemStack stack, IMachine machine);

    /**
     * An upgrade reports one of these kinds through getType.
     */
    enum UpgradeType {
        MachineModifierA, MachineModifierB, Processing, ImportExport, RedstoneControl, WorldInteraction, Sounds, Custom
    }
}
