/*
 * Gives upgrade items access to a machine: its energy and a way to spend it, its redstone
 * sensitivity, whether it is working, which inputs it takes, the upgrade types it supports, and
 * its world and position.
 */
package ic2.api.classic.tile;

import ic2.api.classic.item.IMachineUpgradeItem;

import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A machine that upgrade items can act on.
 */
public interface IMachine {
    double getEnergy();

    boolean useEnergy(double amount, boolean simulate);

    void setRedstoneSensitive(boolean active);

    boolean isRedstoneSensitive();

    boolean isProcessing();

    boolean isValidInput(ItemStack stack);

    Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes();

    World getMachineWorld();

    BlockPos getMachinePos();
}
