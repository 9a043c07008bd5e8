/*
 * Callback that IC2Stat.addStat invokes with the stat, the player and the added amount.
 */
package ic2.core.platform.player.achievements;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatBase;

public interface IStatTracker {
    public void onStatUpdate(StatBase stat, EntityPlayer player, int amount);
}
