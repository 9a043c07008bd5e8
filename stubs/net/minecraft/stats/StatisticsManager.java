// Stand-in for Minecraft 1.10.2 with Forge: StatisticsManager, one player's stat values.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Unlike Minecraft, increaseStat here skips the achievement prerequisite check.
 */
public class StatisticsManager {
    private final Map<StatBase, Integer> values = new HashMap<StatBase, Integer>();

    /** readStat */
    public int func_77444_a(StatBase stat) {
        Integer value = values.get(stat);
        return value == null ? 0 : value;
    }

    /** unlockAchievement: sets the stat's value. */
    public void func_150873_a(EntityPlayer player, StatBase stat, int value) { values.put(stat, value); }

    /** increaseStat */
    public void func_150871_b(EntityPlayer player, StatBase stat, int amount) { func_150873_a(player, stat, func_77444_a(stat) + amount); }
}
