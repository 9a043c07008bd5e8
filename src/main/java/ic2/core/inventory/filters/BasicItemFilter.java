package ic2.core.inventory.filters;

import ic2.core.util.misc.StackUtil;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Matches the same item with the same meta; meta 32767 on the filter matches any meta. NBT is ignored.
 */
public class BasicItemFilter implements IFilter {
    ItemStack item;

    public BasicItemFilter(Item item) {
        // The wildcard meta lets any meta of the item match.
        this(new ItemStack(item, 1, OreDictionary.WILDCARD_VALUE));
    }

    public BasicItemFilter(ItemStack stack) {
        this.item = stack;
    }

    @Override
    public boolean matches(ItemStack stack) {
        return StackUtil.isStackEqual(item, stack, true, true);
    }
}
