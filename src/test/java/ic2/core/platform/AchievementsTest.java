/*
 * Exercises IC2.achievements on server players, each built on a fresh world. issueStat adds to a
 * stat, by 1 when no amount is given, and grants achievements once the running total passes their
 * marks, while issueAchievement grants directly but holds back an achievement whose parent is
 * missing. Held-back achievements are kept in IC2.saves.achievements, which drops unknown keys
 * when loaded. Client players and unknown names change nothing.
 */
package ic2.core.platform;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.platform.player.achievements.AchievementTrackers;
import ic2.core.platform.saveables.saves.AchievementTrackerStorage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.IStatType;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class AchievementsTest {

    static EntityPlayerMP player(String name) {
        return new EntityPlayerMP(StandInServer.newWorld(), name);
    }

    static boolean has(EntityPlayer player, String name) {
        // Reads whether the player's stat file already holds the named achievement.
        return player.func_189102_a(IC2.achievements.getAchievement(name));
    }

    @Test
    void statsGrantTheirAchievementsPastTheirMarks() {
        EntityPlayerMP player = player("Lucky");
        // A total of 100 is not past the mark; the next single issue brings it to 101 and grants
        // the achievement.
        IC2.achievements.issueStat(player, "luckyPerson", 100);
        assertFalse(has(player, "luckyBastard"));
        IC2.achievements.issueStat(player, "luckyPerson");
        assertTrue(has(player, "luckyBastard"));
        // 101 harvests pass the first two crop marks but not the third.
        IC2.achievements.issueStat(player, "cropsHarvested", 101);
        assertTrue(has(player, "cropBeginner") && has(player, "cropChallenger"));
        assertFalse(has(player, "cropExpert"));
        // 3999 clean against 1000 dirty is one short; one more clean grants bitClean, while goCoal
        // and goGreen stay ungranted.
        IC2.achievements.issueStat(player, "cleanEnergy", 3999);
        IC2.achievements.issueStat(player, "dirtyEnergy", 1000);
        assertFalse(has(player, "bitClean"));
        IC2.achievements.issueStat(player, "cleanEnergy");
        assertTrue(has(player, "bitClean"));
        assertFalse(has(player, "goCoal") || has(player, "goGreen"));
        IC2.achievements.issueStat(player, "teaLover", 10000);
        assertEquals(10000, player.func_147099_x().func_77444_a(IC2.achievements.getStat("teaLover")));
    }

    @Test
    void unknownNamesClientPlayersAndOwnedAchievementsChangeNothing() {
        EntityPlayerMP player = player("Owner");
        IC2.achievements.issueStat(player, "noSuchStat", 5);
        IC2.achievements.issueAchievement(player, "noSuchAchievement");
        IC2.achievements.issueAchievement(player, "luckyBastard");
        // An achievement already owned keeps its count at 1 when the stat passes its mark again.
        IC2.achievements.issueStat(player, "luckyPerson", 101);
        assertEquals(1, player.func_147099_x().func_77444_a(IC2.achievements.getAchievement("luckyBastard")));
        EntityPlayerSP client = new EntityPlayerSP(StandInServer.newWorld(), "Client");
        // A client-side player gets nothing from the same stat.
        IC2.achievements.issueStat(client, "luckyPerson", 101);
        assertFalse(has(client, "luckyBastard"));
    }

    @Test
    void percentTextComparesWithTheOpposingStat() {
        EntityPlayerSP client = new EntityPlayerSP(StandInServer.newWorld(), "Viewer");
        Minecraft.func_71410_x().field_71439_g = client;
        IStatType clean = AchievementTrackers.goodType.copyWith(AchievementTrackers.cleanVsDirty);
        try {
            // With no dirty energy on the viewer, 0 clean shows 50%.
            assertEquals("50%", clean.func_75843_a(0));
            client.func_146107_m().func_150873_a(client, IC2.achievements.getStat("dirtyEnergy"), 10);
            // 30 clean against 10 dirty is 30 / 40, or 75%; 20 against 10 is 66.6%, shown cut down
            // to 66%.
            assertEquals("75%", clean.func_75843_a(30));
            assertEquals("66%", clean.func_75843_a(20));
        } finally {
            // Cleared in finally because the singleton's player is shared with every later test.
            Minecraft.func_71410_x().field_71439_g = null;
        }
        // Without a viewer, the text falls back to 50% even for 30.
        assertEquals("50%", clean.func_75843_a(30));
    }

    @Test
    void achievementsWaitForTheirParentAndSurviveTheSave() {
        EntityPlayerMP player = player("Green");
        IC2.achievements.issueStat(player, "cleanEnergy", 5000);
        // goGreen requested before bitClean is held back; one chat message tells the player it was
        // saved, and the storage reports data to write.
        IC2.achievements.issueAchievement(player, "goGreen");
        assertFalse(has(player, "goGreen"));
        assertEquals(1, player.chatMessages.size());
        assertEquals("miscInfo.achievementSaved.name", player.chatMessages.get(0).func_150260_c());
        assertTrue(IC2.saves.achievements.func_76188_b());

        AchievementTrackerStorage loaded = new AchievementTrackerStorage("IC2Achievements");
        NBTTagCompound nbt = IC2.saves.achievements.func_189551_b(new NBTTagCompound());
        NBTTagCompound unknown = new NBTTagCompound();
        unknown.func_74778_a("Key", "achievement.gone");
        // An extra entry with an unregistered key is appended to the first saved list.
        nbt.func_150295_c("Data", 10).func_150305_b(0).func_150295_c("Value", 10).func_74742_a(unknown);
        loaded.func_76184_a(nbt);
        // Reloading keeps the known entry and drops the unknown one.
        assertEquals(1, loaded.func_189551_b(new NBTTagCompound()).func_150295_c("Data", 10).func_150305_b(0).func_150295_c("Value", 10).func_74745_c());

        IC2.achievements.issueAchievement(player, "bitClean");
        // Granting the parent also grants the held-back goGreen, and a repeat request sends no
        // second message.
        assertTrue(has(player, "bitClean") && has(player, "goGreen"));
        IC2.achievements.issueAchievement(player, "goGreen");
        assertEquals(1, player.chatMessages.size());
    }
}
