/*
 * Shows a client-side statistic as its percentage share against the opposing statistic named by an
 * IPercentTracker, so the two sides of a pair display as complementary percentages.
 */
package ic2.core.platform.player.achievements.formatter;

import ic2.core.IC2;
import ic2.core.platform.player.achievements.IPercentTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.stats.IStatType;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PercentageFormatter implements IStatType {

    IPercentTracker tracker;
    boolean good;

    public PercentageFormatter(boolean good) {
        this.good = good;
    }

    /**
     * Returns a new formatter with the same flag bound to the given pair, leaving this one
     * unbound.
     */
    public IStatType copyWith(IPercentTracker tracker) {
        PercentageFormatter form = new PercentageFormatter(good);
        form.tracker = tracker;
        return form;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public String func_75843_a(int number) {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player == null || tracker == null) return "50%";
        // The flag selects the other side of the pair: a formatter for the good stat compares
        // against the bad stat, and the reverse.
        int amount = player.func_146107_m().func_77444_a(IC2.achievements.getStat(good ? tracker.getBadStat() : tracker.getGoodStat()));
        if (number == 0 && amount == 0) return "50%";
        double total = amount + number;
        // The cast truncates: 300 against an opposing 100 gives 300/400*100 = 75%, and 1 against 2
        // gives 33%.
        return ((int) (number / total * 100)) + "%";
    }

}
