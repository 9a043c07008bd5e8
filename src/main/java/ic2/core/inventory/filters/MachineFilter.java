/*
 * Asks the given IMachine whether a non-null stack is valid input, so the filter follows that
 * machine's own isValidInput rule.
 */
package ic2.core.inventory.filters;

import ic2.api.classic.tile.IMachine;

import net.minecraft.item.ItemStack;

public class MachineFilter implements IFilter {

    IMachine machine;

    public MachineFilter(IMachine machine) {
        this.machine = machine;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null) return false;
        return machine.isValidInput(toMatch);
    }
}
