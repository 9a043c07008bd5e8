/*
 * Keeps one shared list of seed comparators for growth, gain and resistance, plus a parallel list
 * of localized names in the same order. A comparator's position in sorters is therefore also the
 * position of its name.
 */
package ic2.core.block.machine.low.logic.crops;

import ic2.api.crops.ICropSeed;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2GuiLang;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * The orders the seed manager sorts its seeds in (by growth, gain or resistance), each with its
 * name.
 */
public class CropSorters {
    public static final CropSorters instance = new CropSorters();
    public final List<Comparator<ItemStack>> sorters = new ArrayList<Comparator<ItemStack>>();
    final List<LocaleComp> names = new ArrayList<LocaleComp>();

    CropSorters() {
        // Each comparator sorts ascending by the stat read through the seed's item. The order of
        // registration here fixes the order of the list.
        add(Ic2GuiLang.cropGrowth, Comparator.comparingInt(stack -> seed(stack).getGrowthFromStack(stack)));
        add(Ic2GuiLang.cropGain, Comparator.comparingInt(stack -> seed(stack).getGainFromStack(stack)));
        add(Ic2GuiLang.cropResistance, Comparator.comparingInt(stack -> seed(stack).getResistanceFromStack(stack)));
    }

    /**
     * The stack's item must implement ICropSeed, otherwise the cast fails as soon as a comparator
     * runs.
     */
    static ICropSeed seed(ItemStack stack) {
        return (ICropSeed) stack.func_77973_b();
    }

    void add(LocaleComp name, Comparator<ItemStack> sorter) {
        names.add(name);
        sorters.add(sorter);
    }

    public String getSorterName(Comparator<ItemStack> sorter) {
        // The name is found by the comparator's position, so only comparators taken from sorters
        // have one.
        return names.get(sorters.indexOf(sorter)).getLocalized();
    }
}
