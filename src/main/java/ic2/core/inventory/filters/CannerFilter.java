/*
 * Accepts a non-null ItemStack only when the given TileEntityCanner's isValidInput approves it,
 * and rejects null stacks before the canner is asked.
 */
package ic2.core.inventory.filters;

import ic2.core.block.machine.low.TileEntityCanner;

import net.minecraft.item.ItemStack;

public class CannerFilter implements IFilter {
    TileEntityCanner canner;

    public CannerFilter(TileEntityCanner tile) {
        this.canner = tile;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null) return false;
        return canner.isValidInput(toMatch);
    }
}
