package ic2.core.inventory.filters;

import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;

/**
 * Matches the same item, with the same meta and NBT where asked; with oreDict, a shared ore name matches too.
 * The stack size is not compared.
 */
public class SpecialItemFilter implements IFilter {
    ItemStack item;
    /**
     * meta and nbt each add a comparison; oreDict widens the match to shared ore names.
     */
    boolean meta, nbt, oreDict;

    public SpecialItemFilter(ItemStack item, boolean meta, boolean nbt, boolean oreDict) {
        this.item = item;
        this.meta = meta;
        this.nbt = nbt;
        this.oreDict = oreDict;
    }

    @Override
    public boolean matches(ItemStack stack) {
        return StackUtil.isStackEqual(item, stack, meta, oreDict, false, !nbt);
    }
}
