/*
 * Pairs the clean and dirty energy stats and maps their shares to one of four achievements once
 * the combined count reaches 5000.
 */
package ic2.core.platform.player.achievements.tackers;

import ic2.core.IC2;
import ic2.core.platform.player.achievements.IPercentTracker;

import net.minecraft.stats.Achievement;

public class CleanVsDirtyPercentTracker implements IPercentTracker {

    @Override
    public boolean hasAchievement() {
        return true;
    }

    @Override
    public String getBadStat() {
        return "dirtyEnergy";
    }

    @Override
    public String getGoodStat() {
        return "cleanEnergy";
    }
    
    @Override
    public int getMiniumTrackAmount() {
        // PercentTracker skips evaluation until the two stats add up to at least this amount.
        return 5000;
    }
    
    @Override
    public Achievement createAchievementForPercentage(int goodPercentage, int badPercentage) {
        // High is checked before medium and clean before dirty: 92% clean returns goGreen, 80%
        // clean returns bitClean, 91% dirty returns factoryGiant, and a 60/40 split returns null.
        if(goodPercentage >=90)
            return getHighStat(true);
        if (goodPercentage >=75)
            return getMedStat(true);
        if (badPercentage >=90)
            return getHighStat(false);
        if (badPercentage >=75)
            return getMedStat(false);
        return null;
    }
    
    private Achievement getMedStat(boolean clean)
    {
        return IC2.achievements.getAchievement(clean?"bitClean":"goCoal");
    }
    
    private Achievement getHighStat(boolean clean)
    {
        return IC2.achievements.getAchievement(clean?"goGreen":"factoryGiant");
    }

}
