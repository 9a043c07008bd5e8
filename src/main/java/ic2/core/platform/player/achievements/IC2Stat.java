/*
 * A stat that can pass each increment on to an attached tracker and can be kept out of the general
 * stat list at registration.
 */
package ic2.core.platform.player.achievements;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.IStatType;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatList;
import net.minecraft.util.text.ITextComponent;

public class IC2Stat extends StatBase {

    IStatTracker tracker;
    boolean hidden = false;

    public IC2Stat(String statIdIn, ITextComponent statNameIn, IStatType formatterIn) {
        super(statIdIn, statNameIn, formatterIn);
    }

    public IC2Stat setTracker(IStatTracker newTracker) {
        this.tracker = newTracker;
        return this;
    }

    /**
     * Must be called before registration, because the hidden check happens only inside the
     * overridden registration method below.
     */
    public StatBase setHidden() {
        this.hidden = true;
        return this;
    }

    /**
     * Runs the superclass registration first, then adds the stat to the general list unless it was
     * marked hidden.
     */
    @Override
    public StatBase func_75971_g() {
        super.func_75971_g();

        if (!this.hidden) {
            StatList.field_188094_c.add(this);
        }
        return this;
    }

    /**
     * The amount goes to the player's own stat method first, then to the tracker if one is
     * attached; with no tracker only the first step happens.
     */
    public void addStat(EntityPlayer player, int amount) {
        player.func_71064_a(this, amount);
        if (tracker != null) {
            this.tracker.onStatUpdate(this, player, amount);
        }
    }
}
