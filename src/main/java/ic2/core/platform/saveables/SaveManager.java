/*
 * Keeps the two world-saved data objects, achievement tracking and teams. onServerStarting() loads
 * each one from the first world's map storage, or creates and stores a fresh one, and achievement
 * events are then forwarded to the tracker. Until onServerStarting() has run, both fields are
 * null.
 */
package ic2.core.platform.saveables;

import ic2.core.platform.saveables.saves.AchievementTrackerStorage;
import ic2.core.platform.saveables.saves.TeamSaver;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.event.entity.player.AchievementEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * The mod's world saves, loaded from the overworld's map storage when the server starts.
 */
public class SaveManager {

    public AchievementTrackerStorage achievements;
    public TeamSaver teams;

    public void onServerStarting(MinecraftServer server) {
        MapStorage storage = server.field_71305_c[0].func_175693_T();
        // The lookup returns null when nothing is stored under the key. The new object is then
        // handed to the storage under the same key string it was given as its name.
        achievements = (AchievementTrackerStorage) storage.func_75742_a(AchievementTrackerStorage.class, "IC2Achievements");
        if (achievements == null) {
            achievements = new AchievementTrackerStorage("IC2Achievements");
            storage.func_75745_a("IC2Achievements", achievements);
        }
        teams = (TeamSaver) storage.func_75742_a(TeamSaver.class, "IC2Teams");
        if (teams == null) {
            teams = new TeamSaver("IC2Teams");
            storage.func_75745_a("IC2Teams", teams);
        }
    }

    @SubscribeEvent
    public void onAchievement(AchievementEvent event) {
        // Events that fire before the server has started are dropped rather than failing on a null
        // tracker.
        if (achievements != null) {
            achievements.onAchievementFired(event);
        }
    }
}
