/*
 * Ic2Lang components return their key until the client resource manager reloads; after that they
 * return the translations put into I18n, including a component formatted with another component as
 * its argument.
 */
package ic2.core.platform;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.platform.registry.Ic2Lang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class LangClientModsTest {

    @Test
    void aResourceReloadTranslatesEveryComponentAgain() {
        StandInServer.boot();
        I18n.entries.put("miscInfo.northFacing.name", "North");
        I18n.entries.put("miscInfo.pressTo.name", "Press %s to %s");
        // Entries added after boot are not seen before a reload.
        assertEquals("miscInfo.northFacing.name", Ic2Lang.northFacing.getLocalized());
        ((SimpleReloadableResourceManager) Minecraft.func_71410_x().func_110442_L()).reload();
        assertEquals("North", Ic2Lang.northFacing.getLocalized());
        // A component passed as an argument is inserted as its translated text.
        assertEquals("Press Alt to North", Ic2Lang.pressTo.getLocalizedFormatted("Alt", Ic2Lang.northFacing));
    }
}
