/*
 * Shared static tracker instances for IC2's stats and achievements. Counting trackers carry a
 * threshold and a key, the vs trackers pair two opposing keys, and PercentTracker wraps a vs
 * tracker so it can be attached as a stat tracker. Two percentage formatters differ only by their
 * boolean flag.
 */
package ic2.core.platform.player.achievements;

import ic2.core.platform.player.achievements.formatter.PercentageFormatter;
import ic2.core.platform.player.achievements.tackers.ArrayTracker;
import ic2.core.platform.player.achievements.tackers.BasicCountingTracker;
import ic2.core.platform.player.achievements.tackers.BasicVsTracker;
import ic2.core.platform.player.achievements.tackers.CleanVsDirtyPercentTracker;
import ic2.core.platform.player.achievements.tackers.PercentTracker;

public class AchievementTrackers {

    public static IPercentTracker cleanVsDirty = new CleanVsDirtyPercentTracker();

    public static IPercentTracker teaVsCoffee = new BasicVsTracker("teaLover", "coffeeLover");
    public static IPercentTracker lossVsSafe = new BasicVsTracker("machineSaver", "machineLoser");

    public static IStatTracker luckyPerson = new BasicCountingTracker(100, "luckyBastard");
    public static IStatTracker sinner = new BasicCountingTracker(665, "Sinner");
    /**
     * ArrayTracker groups five counting trackers, each with its own key, at thresholds 10, 100,
     * 1000, 10000 and 1,000,000.
     */
    public static IStatTracker cropTracker = new ArrayTracker(new BasicCountingTracker(10, "cropBeginner"), new BasicCountingTracker(100, "cropChallenger"), new BasicCountingTracker(1000, "cropExpert"), new BasicCountingTracker(10000, "cropGrandMaster"), new BasicCountingTracker(1_000_000, "cropBlank"));
    /**
     * Wraps the same cleanVsDirty instance declared above, so both fields refer to one tracker
     * object.
     */
    public static IStatTracker cleanVsDirtyTracker = new PercentTracker(cleanVsDirty);
    public static IStatTracker teaVsCoffeeTracker = new PercentTracker(teaVsCoffee);
    public static IStatTracker lossVsSaveTracker = new PercentTracker(lossVsSafe);
    public static PercentageFormatter goodType = new PercentageFormatter(true);
    public static PercentageFormatter badType = new PercentageFormatter(false);
}
