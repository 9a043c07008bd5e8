package ic2.core.util.helpers;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A map key for an item and its meta; size and NBT are left out.
 */
public class ItemWithMeta {
    final Item item;
    final int meta;

    public ItemWithMeta(ItemStack stack) {
        this(stack.func_77973_b(), stack.func_77960_j());
    }

    public ItemWithMeta(Item item, int meta) {
        this.item = item;
        this.meta = meta;
    }

    public ItemStack toStack() {
        return new ItemStack(item, 1, meta);
    }

    /** The same item at the wildcard meta, which recipes use for any meta. */
    public ItemWithMeta toWildcard() {
        return new ItemWithMeta(item, OreDictionary.WILDCARD_VALUE);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemWithMeta)) return false;
        ItemWithMeta other = (ItemWithMeta) obj;
        // Items are compared by identity, matching hashCode. A wildcard key equals only another
        // wildcard key, not any meta.
        return other.item == item && other.meta == meta;
    }

    @Override
    public int hashCode() {
        // Identity hash of the item, consistent with the identity check in equals.
        return System.identityHashCode(item) * 31 + meta;
    }
}
