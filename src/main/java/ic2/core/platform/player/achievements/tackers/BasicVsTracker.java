/*
 * Names a good stat and a bad stat as a pair for percentage display but attaches no achievement to
 * them. It reports no achievement, a minimum of 0 and a null result for every percentage.
 */
package ic2.core.platform.player.achievements.tackers;

import ic2.core.platform.player.achievements.IPercentTracker;

import net.minecraft.stats.Achievement;

public class BasicVsTracker implements IPercentTracker {

    String goodStat;
    String badStat;
    
    public BasicVsTracker(String good, String bad) {
        goodStat=good;
        badStat=bad;
    }

    @Override
    public boolean hasAchievement() {
        // PercentTracker stops at this check, so a pair of this kind never grants anything through
        // it.
        return false;
    }

    @Override
    public String getBadStat() {
        return badStat;
    }

    @Override
    public String getGoodStat() {
        return goodStat;
    }

    @Override
    public int getMiniumTrackAmount() {
        return 0;
    }

    @Override
    public Achievement createAchievementForPercentage(int goodPercentage, int badPercentage) {
        return null;
    }
    
}
