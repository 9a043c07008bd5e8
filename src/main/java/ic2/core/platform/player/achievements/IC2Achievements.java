/*
 * Builds the mod's stats and achievements once, in the constructor, and keeps them by short name
 * for later lookup. Stats take their ids and display text from "stat.ic2." plus the name, and
 * achievements take their ids from "achievement.ic2." plus the name. Both are registered as they
 * are made. issueStat and issueAchievement look a name up in these maps before acting.
 */
package ic2.core.platform.player.achievements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.IStatType;
import net.minecraft.stats.StatBase;
import net.minecraft.util.text.TextComponentString;

/**
 * IC2.achievements: the mod's stats, each with its tracker, and its achievements, by name.
 */
public class IC2Achievements {

    Map<String, IC2Stat> stats = new HashMap<>();
    Map<String, Achievement> achievements = new HashMap<>();
    /** Where each achievement sits on the achievements page, and its icon: all sit at the page's origin, with no icon. */
    static final int PAGE_COLUMN = 0, PAGE_ROW = 0;
    static final ItemStack ICON = null;

    public IC2Achievements() {
        // Formats a count as plain digits, so 1234 shows as "1234" with no grouping.
        IStatType plain = number -> Integer.toString(number);
        addStat("steamReactorsExploded", plain, null);
        addStat("foodcanEaten", plain, null);
        addStat("beersBrewed", plain, null);
        addStat("luckyPerson", plain, AchievementTrackers.luckyPerson);
        addStat("texturesStolen", plain, AchievementTrackers.sinner);
        addStat("cropsHarvested", plain, AchievementTrackers.cropTracker);
        addVsStats(AchievementTrackers.cleanVsDirty, AchievementTrackers.cleanVsDirtyTracker);
        addVsStats(AchievementTrackers.teaVsCoffee, AchievementTrackers.teaVsCoffeeTracker);
        addVsStats(AchievementTrackers.lossVsSafe, AchievementTrackers.lossVsSaveTracker);
        addAchievement("acquireResin", null);
        addAchievement("scaffolded", null);
        addAchievement("luckyBastard", null);
        addAchievement("Sinner", null);
        Achievement crop = null;
        // Each name gets the previous achievement as its parent, so cropBeginner has none. The
        // chain runs cropBeginner, cropChallenger, cropExpert, cropGrandMaster, cropBlank.
        for (String name : new String[] {"cropBeginner", "cropChallenger", "cropExpert", "cropGrandMaster", "cropBlank"}) {
            crop = addAchievement(name, crop);
        }
        // The inner call runs first, so bitClean exists and becomes goGreen's parent; goCoal is
        // likewise the parent of factoryGiant.
        addAchievement("goGreen", addAchievement("bitClean", null));
        addAchievement("factoryGiant", addAchievement("goCoal", null));
    }

    void addVsStats(IPercentTracker pair, IStatTracker tracker) {
        // Each pair yields two stats, a good one and a bad one. Their formatters are copied from
        // the shared good and bad types for that pair, and one tracker is shared by both.
        addStat(pair.getGoodStat(), AchievementTrackers.goodType.copyWith(pair), tracker);
        addStat(pair.getBadStat(), AchievementTrackers.badType.copyWith(pair), tracker);
    }

    void addStat(String name, IStatType formatter, IStatTracker tracker) {
        IC2Stat stat = new IC2Stat("stat.ic2." + name, new TextComponentString("stat.ic2." + name), formatter).setTracker(tracker);
        stat.func_75971_g();
        stats.put(name, stat);
    }

    Achievement addAchievement(String name, Achievement parent) {
        Achievement achievement = new Achievement("achievement.ic2." + name, "ic2." + name, PAGE_COLUMN, PAGE_ROW, ICON, parent);
        achievement.func_75971_g();
        achievements.put(name, achievement);
        return achievement;
    }

    public Achievement getAchievement(String name) {
        return achievements.get(name);
    }

    public StatBase getStat(String name) {
        return stats.get(name);
    }

    public void issueStat(EntityPlayer player, String name) {
        issueStat(player, name, 1);
    }

    /**
     * Counts through IC2Stat, so the stat's tracker runs; an unknown name does nothing.
     */
    public void issueStat(EntityPlayer player, String name, int amount) {
        IC2Stat stat = stats.get(name);
        if (stat != null) {
            stat.addStat(player, amount);
        }
    }

    public void issueAchievement(EntityPlayer player, String name) {
        Achievement achievement = achievements.get(name);
        if (achievement != null) {
            // Hands the achievement to the player as a stat, which counts it once.
            player.func_71029_a(achievement);
        }
    }
}
