/*
 * On every stat update, evaluates an IPercentTracker pair against a server player's statistics. It
 * reads both counts, checks their sum against the pair's minimum, and converts each count to a
 * share of the total. It then grants whatever achievement the pair chooses for those shares,
 * unless the player already has it.
 */
package ic2.core.platform.player.achievements.tackers;

import ic2.core.IC2;
import ic2.core.platform.player.achievements.IPercentTracker;
import ic2.core.platform.player.achievements.IStatTracker;
import ic2.core.util.math.MathUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatisticsManager;

public class PercentTracker implements IStatTracker {

    IPercentTracker tracker;

    public PercentTracker(IPercentTracker tracker) {
        this.tracker=tracker;
    }

    @Override
    public void onStatUpdate(StatBase base, EntityPlayer player, int amount) {
        if(!tracker.hasAchievement())
            return;
        if(!(player instanceof EntityPlayerMP)) {
            return;
        }
        StatBase good=getStat(tracker.getGoodStat());
        StatBase bad=getStat(tracker.getBadStat());
        // Both ids must resolve to registered stats, or the check ends here.
        if(good==null || bad==null)
            return;
        StatisticsManager manager=((EntityPlayerMP)player).func_147099_x();
        int goodNumber=manager.func_77444_a(good);
        int badNumber=manager.func_77444_a(bad);
        int total=goodNumber+badNumber;
        // With a minimum of 5000, 3000 good plus 1999 bad is ignored, while 3000 plus 2000 is
        // evaluated.
        if(total<tracker.getMiniumTrackAmount())
            return;
        // Each count is passed to MathUtil together with the total and a scale of 100. The good
        // share comes first and the bad share second.
        Achievement achieve=tracker.createAchievementForPercentage(MathUtil.createValue(total, goodNumber, 100), MathUtil.createValue(total, badNumber, 100));
        // A null result or an achievement the player already holds grants nothing.
        if(achieve!=null && !player.func_189102_a(achieve))
            player.func_71029_a(achieve);
    }

    private StatBase getStat(String id){
        return IC2.achievements.getStat(id);
    }

}
