package ic2.core.inventory.base;

import net.minecraft.util.EnumFacing;

/**
 * An inventory whose sides turn with its block's facing.
 */
public interface IRotatingInventory {
    /**
     * When false, its sides do not turn with the facing.
     */
    boolean supportsRotation();

    EnumFacing getFacing();
}
