package ic2.core.platform.textures;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.fluid.IC2Fluid;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientStartClientModsTest {

    static TextureMap atlas = Minecraft.func_71410_x().func_147117_R();

    @BeforeAll
    static void start() {
        StandInServer.boot();
    }

    @Test
    void theStitchRegistersTheFluidSprites() {
        Fluid woodgas = IC2Fluid.getFluid("woodgas");
        assertEquals("ic2:blocks/fluids/woodgas_still", woodgas.getStill().toString());
        assertEquals(woodgas.getStill(), woodgas.getFlowing());
        assertTrue(atlas.func_110572_b(woodgas.getStill().toString()) instanceof IC2Fluid.FluidIcon);
    }
}
