// Stand-in for Minecraft 1.10.2 with Forge: StatList, the registered stats.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatList {
    static final Map<String, StatBase> ID_TO_STAT = new HashMap<String, StatBase>();
    /** The general stats shown on the stats screen. */
    public static final List<StatBase> field_188094_c = new ArrayList<StatBase>();

    public static StatBase func_151177_a(String id) { return ID_TO_STAT.get(id); }
}
