package ic2.api.classic.item;

import ic2.api.classic.tile.IMachine;

import net.minecraft.item.ItemStack;

/**
 * An item that upgrades the machine it is put in.
 */
public interface IMachineUpgradeItem {
    UpgradeType getType(ItemStack stack);

    /**
     * Called when the machine recomputes its rates with the upgrade in place.
     */
    default void onInstalling(ItemStack stack, IMachine machine) {
    }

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
        return 0;
    }

    default double getProcessSpeedMultiplier(ItemStack stack, IMachine machine) {
        return 1.0D;
    }

    default int getExtraEnergyDemand(ItemStack stack, IMachine machine) {
        return 0;
    }

    default double getEnergyDemandMultiplier(ItemStack stack, IMachine machine) {
        return 1.0D;
    }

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

    enum UpgradeType {
        MachineModifierA, MachineModifierB, Processing, ImportExport, RedstoneControl, WorldInteraction, Sounds, Custom
    }
}
