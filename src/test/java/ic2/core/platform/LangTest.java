package ic2.core.platform;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.platform.registry.Ic2Lang;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class LangTest {

    @Test
    void componentsTranslateAndFollowAReload() {
        StandInServer.boot();
        assertSame(Ic2Lang.northFacing, Ic2Lang.getFacingComp(EnumFacing.NORTH));
        assertSame(Ic2Lang.nullFacing, Ic2Lang.getFacingComp(null));
        assertEquals("miscInfo.northFacing.name", Ic2Lang.northFacing.getLocalized());
        I18n.entries.put("miscInfo.northFacing.name", "North");
        I18n.entries.put("miscInfo.pressTo.name", "Press %s to %s");
        try {
            assertEquals("miscInfo.northFacing.name", Ic2Lang.northFacing.getLocalized());
            new Ic2Lang.LangReloader().func_110549_a(null);
            assertEquals("North", Ic2Lang.northFacing.getLocalized());
            assertEquals("Press Alt to North", Ic2Lang.pressTo.getLocalizedFormatted("Alt", Ic2Lang.northFacing));
        } finally {
            I18n.entries.clear();
            Ic2Lang.getInstance().reload();
        }
    }

    @Test
    void heldKeyHintsAreAddedWhileTheKeyIsUp() {
        List<String> tooltip = new ArrayList<>();
        assertFalse(Ic2Lang.isShiftDown(tooltip));
        assertFalse(Ic2Lang.isCtrlDown(tooltip));
        assertEquals(TextFormatting.AQUA + "miscInfo.pressShift.name", tooltip.get(0));
        assertEquals(TextFormatting.GOLD + "miscInfo.pressCtrl.name", tooltip.get(1));
    }
}
