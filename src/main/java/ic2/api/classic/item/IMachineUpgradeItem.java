package ic2.api.classic.item;

import ic2.api.classic.tile.IMachine;

import net.minecraft.item.ItemStack;

/**
 * An item that upgrades the machine it is put in.
 */
public interface IMachineUpgradeItem {
    UpgradeType getType(ItemStack stack);

    /**
     * The tiers one item of the stack adds to the machine's energy input.
     */
    int getExtraTier(ItemStack stack, IMachine machine);

    enum UpgradeType {
        MachineModifierA, MachineModifierB, Processing, ImportExport, RedstoneControl, WorldInteraction, Sounds, Custom
    }
}
