package ic2.core.platform.player.achievements.tackers;

import ic2.core.platform.player.achievements.IPercentTracker;

import net.minecraft.stats.Achievement;

/**
 * Pairs two stat names for display only; it never grants an achievement and has no minimum.
 */
public class BasicVsTracker implements IPercentTracker {

    String key;
    String value;
    
    public BasicVsTracker(String good, String bad) {
        key=good;
        value=bad;
    }

    @Override
    public boolean hasAchievement() {
        return false;
    }

    @Override
    public String getBadStat() {
        return value;
    }

    @Override
    public String getGoodStat() {
        return key;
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
