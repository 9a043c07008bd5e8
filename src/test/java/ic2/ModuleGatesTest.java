/*
 * Boots a dedicated server with no other mods and checks that every gated module stays out. The
 * super circuit maker flag is false, and the SuperCircuitMaker, jei, waila and forestry plugins
 * are all null.
 */
package ic2;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.block.base.BlockCommonContainer;
import ic2.core.util.obj.IModul;
import ic2.jeiIntigration.core.JeiPlugin;

import mezz.jei.ModRegistry;

import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** The dedicated server without other mods: neither gated module loads. */
class ModuleGatesTest {
    @Test
    void gatedModulesStayOutOnAPlainServer() {
        StandInServer.boot();
        assertFalse(BlockCommonContainer.superCircuitMaker);
        assertNull(IC2.loader.getPlugin("SuperCircuitMaker", IModul.class));
        assertFalse(ic2.jeiIntigration.SubModul.load);
        assertNull(IC2.loader.getPlugin("jei", IModul.class));
        ModRegistry registry = new ModRegistry();
        // JeiPlugin.register still runs without the jei module, and it adds exactly one category.
        new JeiPlugin().register(registry);
        assertEquals(1, registry.categories.size());
        assertNull(IC2.loader.getPlugin("waila", IModul.class));
        assertNull(IC2.loader.getPlugin("forestry", IModul.class));
    }
}
