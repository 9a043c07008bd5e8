// Stand-in for Minecraft 1.10.2 with Forge: StatList, the registered stats.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.item.Item;
import net.minecraft.util.text.TextComponentString;

public class StatList {
    static final Map<String, StatBase> ID_TO_STAT = new HashMap<String, StatBase>();
    /** The general stats shown on the stats screen. */
    public static final List<StatBase> field_188094_c = new ArrayList<StatBase>();

    public static StatBase func_151177_a(String id) { return ID_TO_STAT.get(id); }

    /** getObjectUseStats: the stat counting the uses of the item, made when first asked for. */
    public static StatBase func_188057_b(Item item) {
        String id = "stat.useItem." + item.getRegistryName();
        StatBase stat = ID_TO_STAT.get(id);
        // A missing stat is made here, unlike Minecraft, which returns null.
        return stat != null ? stat : new StatBase(id, new TextComponentString(id), null).func_75971_g();
    }
}
