package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.transport.IItemTransporter;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;

/**
 * Takes items out of an inventory only in whole stacks of an exact size.
 */
public class ExactTransporter {
    IItemTransporter transporter;

    public ExactTransporter(IItemTransporter transporter) {
        this.transporter = transporter;
    }

    /**
     * The first filter, in order, whose items can be taken exactly amount at once from that side, with
     * what would be taken; null when none can.
     */
    public Tuple<ItemStack, IFilter> findItems(List<IFilter> filters, int amount, EnumFacing side) {
        for (IFilter filter : filters) {
            // A simulated remove, so nothing moves while filters are tried.
            ItemStack stack = transporter.removeItem(filter, side, amount, false);
            // A partial match is skipped: with amount 4 and only 3 available, the next filter is
            // tried.
            if (stack != null && stack.field_77994_a == amount) return new Tuple<ItemStack, IFilter>(stack, filter);
        }
        return null;
    }

    public ItemStack removeItems(IFilter filter, int amount, EnumFacing side) {
        // Removes for real. The returned size is not checked against amount here.
        return transporter.removeItem(filter, side, amount, true);
    }
}
