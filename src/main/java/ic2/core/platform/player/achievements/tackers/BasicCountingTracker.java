/*
 * Grants one named achievement once a server player's stored total of the updated stat passes a
 * threshold.
 */
package ic2.core.platform.player.achievements.tackers;

import ic2.core.IC2;
import ic2.core.platform.player.achievements.IStatTracker;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.StatBase;

public class BasicCountingTracker implements IStatTracker {
    
    String provides;
    int cap;

    public BasicCountingTracker(int needed,String achievement) {
        cap = needed;
        provides=achievement;
    }

    @Override
    public void onStatUpdate(StatBase base, EntityPlayer player, int count) {
        Achievement achieve=IC2.achievements.getAchievement(provides);
        // Stops at once if the achievement is not registered or is already earned.
        if(achieve==null || player.func_189102_a(achieve) )
            return;
        // Only server players have the statistics read here, so client players never trigger the
        // grant.
        if(player instanceof EntityPlayerMP)
        {
            int amount=((EntityPlayerMP)player).func_147099_x().func_77444_a(base);
            // The comparison is strict: with needed = 10, the grant happens at a stored total of
            // 11, not 10.
            if(amount > cap)
                player.func_71029_a(achieve);
        }
    }
    
}
