// Stand-in for Minecraft 1.10.2 with Forge: AchievementEvent, posted before a player is granted an achievement; cancel stops it.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.Achievement;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class AchievementEvent extends Event {
    private final EntityPlayer player;
    private final Achievement achievement;

    public AchievementEvent(EntityPlayer player, Achievement achievement) {
        this.player = player;
        this.achievement = achievement;
    }

    public EntityPlayer getEntityPlayer() { return player; }

    public Achievement getAchievement() { return achievement; }
}
