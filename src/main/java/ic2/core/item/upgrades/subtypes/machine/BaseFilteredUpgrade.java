package ic2.core.item.upgrades.subtypes.machine;

import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.SpecialItemFilter;
import ic2.core.item.inv.inventories.FilteredUpgradeInv;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;

/**
 * An item-moving upgrade limited to the filter items stored on it (the "Items" list of its filter
 * inventory, FilteredUpgradeInv); with none stored, every item passes.
 */
public abstract class BaseFilteredUpgrade extends BaseMetaUpgrade {

    @Override
    public boolean hasInventory(ItemStack stack) {
        return true;
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        // The stack's item must be an IHandHeldInventory, as the upgrade item is; the cast fails
        // otherwise.
        return new FilteredUpgradeInv(player, (IHandHeldInventory) stack.func_77973_b(), stack);
    }

    public IFilter getFilter(ItemStack upgrade) {
        // A null fallback makes a filter with no stored items let everything through.
        List<IFilter> filters = getFilters(upgrade, null);
        return new ArrayFilter(filters.toArray(new IFilter[filters.size()]));
    }

    /**
     * One filter per stored filter item (same item, meta and NBT), in order; with none stored, only the
     * given one (everything when null).
     */
    public List<IFilter> getFilters(ItemStack upgrade, IFilter fallback) {
        List<IFilter> filters = new ArrayList<IFilter>();
        // "Items" holds compound entries (tag type 10).
        NBTTagList list = StackUtil.getNbtData(upgrade).func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            // Entries that do not read back as a stack are skipped.
            ItemStack stack = ItemStack.func_77949_a(list.func_150305_b(i));
            if (stack != null) filters.add(new SpecialItemFilter(stack, true, true, false));
        }
        // The fallback also applies when every stored entry was unreadable.
        if (filters.isEmpty()) filters.add(fallback == null ? CommonFilters.Anything : fallback);
        return filters;
    }

    /**
     * What the upgrade moves items into or out of: the neighbour itself.
     */
    public Object getInventory(ItemStack upgrade, TileEntity tile) {
        // Subclasses may return something other than the neighbour.
        return tile;
    }

    /**
     * The player who set the upgrade's direction, or null.
     */
    public UUID getOwner(ItemStack upgrade) {
        NBTTagCompound nbt = StackUtil.getNbtData(upgrade);
        // The UUID written under "Owner" is stored as "OwnerMost" and "OwnerLeast", so this key
        // shows whether one was set.
        return nbt.func_74764_b("OwnerMost") ? nbt.func_186857_a("Owner") : null;
    }
}
