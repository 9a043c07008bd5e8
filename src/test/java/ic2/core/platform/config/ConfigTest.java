/*
 * Checks IC2Config values looked up by id: the defaults after the mod boots, values read from a
 * config file and clamped to their limits, values set later and clamped the same way, and a reload
 * that reads the file again and calls the registered listeners.
 */
package ic2.core.platform.config;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @Test
    void startedModHasTheDefaultsById() {
        StandInServer.boot();
        assertTrue(IC2.config.getFlag("SecretRecipeHiding"));
        assertEquals(100, IC2.config.getInt("energyGeneratorSolar"));
        assertEquals(12.5F, IC2.config.getFloat("ScrapGenerator"));
        assertEquals(1F, IC2.config.getFloat("uuEU"));
        assertEquals(1000, IC2.config.getInt("reactorPlannerMaxTicks"));
    }

    @Test
    void fileValuesAndSetValuesStayInTheLimits(@TempDir File dir) throws Exception {
        File file = new File(dir, "IC2.cfg");
        // File keys need not match lookup ids: the file uses "cropDifficulty", "Master Sound
        // Volume" and "enableSecretRecipeHiding" for the ids CropDifficulty, masterVolume and
        // SecretRecipeHiding.
        Files.write(file.toPath(), Arrays.asList("# comment", "cropDifficulty=7", "reactorPlannerMaxTicks=3",
                "Master Sound Volume=2.5", "enableSecretRecipeHiding=false", "energyGeneratorSolar=250"));
        IC2Config config = new IC2Config(file);
        // Out-of-range file values are pulled into range: 7 down to 3, 3 up to 10, and 2.5 down to
        // 1.
        assertEquals(3, config.getInt("CropDifficulty"));
        assertEquals(10, config.getInt("reactorPlannerMaxTicks"));
        assertEquals(1F, config.getFloat("masterVolume"));
        assertFalse(config.getFlag("SecretRecipeHiding"));
        assertEquals(250, config.getInt("energyGeneratorSolar"));

        // setValue clamps too: −4 becomes 0, the text "50" is parsed and capped at 20, and 0 is
        // raised to 0.01.
        config.setValue("CropDifficulty", -4);
        assertEquals(0, config.getInt("CropDifficulty"));
        config.setValue("maxWindStreams", "50");
        assertEquals(20, config.getInt("maxWindStreams"));
        config.setValue("uuEU", 0);
        assertEquals(0.01F, config.getFloat("uuEU"));
    }

    @Test
    void reloadReadsTheFileAgainAndNotifies(@TempDir File dir) throws Exception {
        File file = new File(dir, "IC2.cfg");
        // The config file does not exist yet when the config is built.
        IC2Config config = new IC2Config(file);
        List<Integer> seen = new ArrayList<>();
        config.addConfigNotify(c -> seen.add(c.getInt("CropDifficulty")));
        Files.write(file.toPath(), Arrays.asList("cropDifficulty=1"));
        // Reload reads the newly written file and calls the listener once, which sees the new
        // value 1.
        config.reload();
        assertEquals(Arrays.asList(1), seen);
    }
}
