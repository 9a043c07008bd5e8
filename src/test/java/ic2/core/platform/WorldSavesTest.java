/*
 * Checks that the overworld's map storage returns, under the name "IC2Teams", the same TeamSaver
 * held in IC2.saves.teams, and that a map of team names survives saving, writing to NBT, reading
 * back and loading.
 */
package ic2.core.platform;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.platform.saveables.saves.TeamSaver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class WorldSavesTest {

    @Test
    void teamNamesAreKeptInTheOverworldSave() {
        TeamSaver teams = (TeamSaver) StandInServer.overworld().func_175693_T().func_75742_a(TeamSaver.class, "IC2Teams");
        assertSame(IC2.saves.teams, teams);
        UUID id = UUID.randomUUID();
        // Saving a map sets the flag that the next assert reads.
        teams.save(Collections.singletonMap(id, "red"));
        assertTrue(teams.func_76188_b());

        TeamSaver loaded = new TeamSaver("IC2Teams");
        loaded.func_76184_a(teams.func_189551_b(new NBTTagCompound()));
        Map<UUID, String> map = new HashMap<>();
        map.put(UUID.randomUUID(), "blue");
        // Loading replaces the map's contents: the "blue" entry is gone and only the saved entry
        // is left.
        loaded.load(map);
        assertEquals(Collections.singletonMap(id, "red"), map);

        loaded.func_76184_a(new NBTTagCompound());
        // Loading from an empty compound leaves the map empty.
        loaded.load(map);
        assertTrue(map.isEmpty());
    }
}
