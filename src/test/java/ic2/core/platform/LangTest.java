/*
 * Covers Ic2Lang's facing lookup and the key hints it adds to tooltips. With no translations
 * loaded, getLocalized returns the key itself.
 */
package ic2.core.platform;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.platform.registry.Ic2Lang;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class LangTest {

    @Test
    void facingsHaveTheirComponents() {
        StandInServer.boot();
        assertSame(Ic2Lang.northFacing, Ic2Lang.getFacingComp(EnumFacing.NORTH));
        // A null facing maps to its own component rather than to null.
        assertSame(Ic2Lang.nullFacing, Ic2Lang.getFacingComp(null));
        assertEquals("miscInfo.northFacing.name", Ic2Lang.northFacing.getLocalized());
    }

    @Test
    void heldKeyHintsAreAddedWhileTheKeyIsUp() {
        List<String> tooltip = new ArrayList<>();
        // With the keys up, each call returns false and appends its coloured hint, in call order.
        assertFalse(Ic2Lang.isShiftDown(tooltip));
        assertFalse(Ic2Lang.isCtrlDown(tooltip));
        assertEquals(TextFormatting.AQUA + "miscInfo.pressShift.name", tooltip.get(0));
        assertEquals(TextFormatting.GOLD + "miscInfo.pressCtrl.name", tooltip.get(1));
    }
}
