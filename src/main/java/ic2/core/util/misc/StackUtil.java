/*
 * Static helpers for item stacks: reading or creating their NBT data, copying with a new size,
 * damage or wildcard metadata, comparing two stacks by item, metadata, NBT and ore dictionary IDs,
 * splitting a count off, dropping stacks into the world as item entities, appending lore lines,
 * and scanning a player's hotbar and equipment with a filter. The methods keep no shared state.
 * The shorter isStackEqual overloads pass into the six-argument form, which uses matchOreDicted as
 * its fallback whenever oreDict is set.
 */
package ic2.core.util.misc;

import ic2.api.item.ICustomDamageItem;
import ic2.core.inventory.filters.IFilter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.oredict.OreDictionary;

public class StackUtil {
    /**
     * A stack with no compound is given an empty one first, so writes to the returned compound
     * stay on the stack.
     */
    public static NBTTagCompound getOrCreateNbtData(ItemStack item) {
        if (!item.func_77942_o()) item.func_77982_d(new NBTTagCompound());

        return item.func_77978_p();
    }

    /**
     * Unlike getOrCreateNbtData, a stack without data gets a new compound that is not attached to
     * it, so writes to it are lost; use this one for reading.
     */
    public static NBTTagCompound getNbtData(ItemStack item) {
        if (!item.func_77942_o()) return new NBTTagCompound();
        return item.func_77978_p();
    }

    /**
     * newSize is set as given, with no clamping to zero or to the item's stack limit.
     */
    public static ItemStack copyWithSize(ItemStack itemStack, int newSize) {
        ItemStack ret = itemStack.func_77946_l();
        ret.field_77994_a = newSize;
        return ret;
    }

    public static ItemStack copyWithWildCard(ItemStack itemStack) {
        ItemStack ret = itemStack.func_77946_l();
        ret.func_77964_b(OreDictionary.WILDCARD_VALUE);
        return ret;
    }

    /**
     * Default comparison: metadata must match exactly, NBT is ignored and there is no ore
     * dictionary fallback.
     */
    public static boolean isStackEqual(ItemStack base, ItemStack toCompare) {
        return isStackEqual(base, toCompare, false, true);
    }

    public static boolean isStackEqual(ItemStack base, ItemStack toCompare, boolean blankValue, boolean ignoreNBT) {
        return isStackEqual(base, toCompare, true, false, blankValue, ignoreNBT);
    }

    /**
     * Null on either side gives false. Different items can match only through shared ore IDs, and
     * only when oreDict is set. With useMeta false, metadata is skipped. Otherwise differing
     * metadata is forgiven only when blankValue is set and base holds the wildcard value. Example:
     * base metadata WILDCARD_VALUE, toCompare 3, blankValue and ignoreNBT true, gives true.
     */
    public static boolean isStackEqual(
            ItemStack base,
            ItemStack toCompare,
            boolean useMeta,
            boolean oreDict,
            boolean blankValue,
            boolean ignoreNBT) {

        if (base == null || toCompare == null) return false;

        if (base.func_77973_b() != toCompare.func_77973_b()) {
            if (oreDict) return matchOreDicted(base, toCompare);
            return false;
        }

        if (!useMeta) {
            if (!ignoreNBT) {
                if (ItemStack.func_77970_a(base, toCompare)) return true;

                if (oreDict) return matchOreDicted(base, toCompare);

                return false;
            } else return true;
        }

        if (base.func_77960_j() != toCompare.func_77960_j()) {
            if (!blankValue) {
                if (oreDict) return matchOreDicted(base, toCompare);
                return false;
            } else if (ignoreNBT) {
                if (base.func_77960_j() == OreDictionary.WILDCARD_VALUE) return true;
                return false;
            } else if (base.func_77960_j() != OreDictionary.WILDCARD_VALUE) {
                if (oreDict) return matchOreDicted(base, toCompare);

                return false;
            }
        }

        if (!ignoreNBT) {
            if (ItemStack.func_77970_a(base, toCompare)) return true;

            if (oreDict) return matchOreDicted(base, toCompare);

            return false;
        } else return true;
    }

    /**
     * Compares every ID of one stack with every ID of the other and returns true on the first
     * shared one; a stack with no ore IDs never matches.
     */
    public static boolean matchOreDicted(ItemStack key, ItemStack value) {
        if (key == null || value == null) return false;
        int[] keyList = OreDictionary.getOreIDs(key);
        int[] valueList = OreDictionary.getOreIDs(value);

        for (int keyEntry : keyList) for (int valueEntry : valueList) if (keyEntry == valueEntry) return true;

        return false;
    }

    public static boolean hasOreTag(String oreTag, ItemStack item) {
        // A stack whose item is null counts as having no tag.
        if (item == null || item.func_77973_b() == null) return false;
        int oreID = OreDictionary.getOreID(oreTag);

        for (int id : OreDictionary.getOreIDs(item)) if (id == oreID) return true;

        return false;
    }

    /**
     * Changes input in place. If input holds more than size, it keeps the remainder and the copy
     * gets size; otherwise input drops to zero and the copy keeps the full original count.
     * Example: 10 split by 4 leaves 6 and returns 4; 3 split by 4 leaves 0 and returns 3.
     */
    public static ItemStack splitStack(ItemStack input, int size) {
        if (input == null) return null;
        ItemStack copy = input.func_77946_l();
        if (input.field_77994_a > size) {
            input.field_77994_a -= size;
            copy.field_77994_a = size;
            return copy;
        } else {
            input.field_77994_a = 0;
            return copy;
        }
    }

    public static void dropAsEntity(World world, BlockPos pos, List<ItemStack> list) {
        if (list == null || list.isEmpty()) return;
        // Null entries are skipped by the single-stack overload.
        for (int i = 0; i < list.size(); i++) dropAsEntity(world, pos, list.get(i));
    }

    public static void dropAsEntity(World world, BlockPos pos, ItemStack item) {
        if (item == null) return;
        dropAsEntity(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), item);
    }

    public static void dropAsEntity(World world, int x, int y, int z, ItemStack itemStack) {
        if (itemStack == null) return;
        double spread = 0.7D;
        // Each axis offset is a random float times 0.7 plus a 0.15 margin, so the entity lands
        // between 0.15 and 0.85 inside the block cell.
        double offsetX = (world.field_73012_v.nextFloat() * spread + (1.0D - spread) * 0.5D);
        double offsetY = (world.field_73012_v.nextFloat() * spread + (1.0D - spread) * 0.5D);
        double offsetZ = (world.field_73012_v.nextFloat() * spread + (1.0D - spread) * 0.5D);
        // A copy is spawned, so the caller's stack object is not the one placed in the world.
        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, itemStack.func_77946_l());
        entityItem.func_174867_a(10);
        world.func_72838_d(entityItem);
    }

    public static void addToolTip(ItemStack stack, String text) {
        // The display compound and its Lore list of strings are fetched or created. The new line
        // is appended and the list is written back.
        NBTTagCompound nbt = stack.func_179543_a("display", true);
        NBTTagList list = nbt.func_150295_c("Lore", Constants.NBT.TAG_STRING);
        // The reset codes on both sides keep earlier formatting from running into this line and
        // this line's formatting from running past it.
        list.func_74742_a(new NBTTagString(TextFormatting.RESET + text + TextFormatting.RESET));
        nbt.func_74782_a("Lore", list);
    }

    public static ItemStack copyWithDamage(ItemStack item, int newDamage) {
        ItemStack copy = ItemStack.func_77944_b(item);
        // Items implementing ICustomDamageItem store damage their own way; every other item gets
        // it as plain item damage.
        if (copy.func_77973_b() instanceof ICustomDamageItem) ((ICustomDamageItem) copy.func_77973_b())
                .setCustomDamage(copy, newDamage);
        else copy.func_77964_b(newDamage);

        return copy;
    }

    public static ItemStack copyWithDamageAndSize(ItemStack item, int newDamage, int size) {
        ItemStack copy = ItemStack.func_77944_b(item);
        if (copy.func_77973_b() instanceof ICustomDamageItem) ((ICustomDamageItem) copy.func_77973_b())
                .setCustomDamage(copy, newDamage);
        else copy.func_77964_b(newDamage);

        // The count is set after damage is applied.
        copy.field_77994_a = size;
        return copy;
    }

    public static boolean hasHotbarItem(EntityPlayer player, IFilter filter) {
        if (player == null) return false;
        InventoryPlayer inv = player.field_71071_by;
        // Hotbar slots 0 to 8 come first, then every equipment slot; the first match wins.
        for (int i = 0; i < 9; i++) if (filter.matches(inv.func_70301_a(i))) return true;

        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) if (filter.matches(player.func_184582_a(slot)))
            return true;
        return false;
    }

    public static List<ItemStack> copyList(List<ItemStack> list) {
        List<ItemStack> result = new ArrayList<ItemStack>(list.size());
        // The new list is presized to the source and filled in order with copies of each stack.
        for (int i = 0; i < list.size(); i++) result.add(ItemStack.func_77944_b(list.get(i)));
        return result;
    }
}
