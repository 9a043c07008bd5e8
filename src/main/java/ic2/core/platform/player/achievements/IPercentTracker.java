/*
 * Contract for trackers that compare a good and a bad stat and build an achievement from their
 * counts.
 */
package ic2.core.platform.player.achievements;

import net.minecraft.stats.Achievement;

public interface IPercentTracker {

    public boolean hasAchievement();

    public String getBadStat();

    public String getGoodStat();

    public int getMiniumTrackAmount();

    Achievement createAchievementForPercentage(int good, int bad);
}
