package ic2.core.block.machine.high;

import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;

/**
 * The uranium enricher, as far as the slot filters ask it: which kind of enrichment an item gives,
 * 0 for none. Uranium ingots are the one kind.
 */
public class TileEntityUraniumEnricher {
    public static int getTypeFromItem(ItemStack stack) {
        // Gives 1 only for a stack equal to the uranium ingot. Every other stack, empty ones
        // included, gives 0.
        return StackUtil.isStackEqual(stack, Ic2Items.uraniumIngot) ? 1 : 0;
    }
}
