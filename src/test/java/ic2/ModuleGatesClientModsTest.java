/*
 * Boots StandInServer as a client with JEI and rscircuits loaded. It checks that both gated
 * modules load: the super circuit maker flag is set, and the SuperCircuitMaker and jei plugins
 * resolve.
 */
package ic2;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.block.base.BlockCommonContainer;
import ic2.core.util.obj.IModul;

import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.Test;

/** Started as the client with JEI and rscircuits counted as loaded (see the pom). */
class ModuleGatesClientModsTest {
    @Test
    void gatedModulesLoadWhenTheirModIsThere() {
        StandInServer.boot();
        assertTrue(BlockCommonContainer.superCircuitMaker);
        assertNotNull(IC2.loader.getPlugin("SuperCircuitMaker", IModul.class));
        assertTrue(ic2.jeiIntigration.SubModul.load);
        assertNotNull(IC2.loader.getPlugin("jei", IModul.class));
        // The JEI module still refuses the server side, so its gate depends on the side as well as
        // on the mod being present.
        assertFalse(new ic2.jeiIntigration.SubModul().canLoad(Side.SERVER));
    }
}
