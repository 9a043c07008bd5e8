/*
 * Passes one stat update on to several IStatTrackers, in the order they were given to the
 * constructor, so one stat can drive several achievements.
 */
package ic2.core.platform.player.achievements.tackers;

import ic2.core.platform.player.achievements.IStatTracker;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatBase;

public class ArrayTracker implements IStatTracker {

    IStatTracker[] array;

    public ArrayTracker(IStatTracker ... trackers) {
        array=trackers;
    }

    @Override
    public void onStatUpdate(StatBase base, EntityPlayer player, int amount) {
        for(int i=0;i<array.length;i++) {
            array[i].onStatUpdate(base,player,amount);
        }
    }
    
}
