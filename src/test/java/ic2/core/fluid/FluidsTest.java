/*
 * Checks that IC2Fluid.getFluidStack looks fluids up by name in FluidRegistry, and how a cell
 * item's fluid handler reacts to amounts and stack sizes. StandInServer.boot() runs once before
 * any test, so the registries are set up before either test reads Ic2Items or FluidRegistry.
 */
package ic2.core.fluid;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FluidsTest {
    @BeforeAll
    static void boot() {
        StandInServer.boot();
    }

    @Test
    void modFluidsAreRegisteredAndNamed() {
        FluidStack gas = IC2Fluid.getFluidStack("woodgas", 30);
        assertEquals(30, gas.amount);
        assertSame(FluidRegistry.getFluid("woodgas"), gas.getFluid());
        assertEquals("fluid.woodgas", gas.getLocalizedName());
        // An unknown name still gives back a FluidStack rather than null, but that stack's fluid
        // is null.
        assertNull(IC2Fluid.getFluidStack("unknown", 30).getFluid());
    }

    @Test
    void cellIsFilledAndEmptiedByWholeBuckets() {
        ItemStack cell = Ic2Items.emptyCell.func_77946_l();
        IFluidHandler handler = FluidUtil.getFluidHandler(cell);
        // Into an empty cell, 500 water is refused with 0 filled, while 1000 lava fills fully and
        // makes the stack match Ic2Items.lavaCell under func_77969_a.
        assertEquals(0, handler.fill(new FluidStack(FluidRegistry.WATER, 500), true));
        assertEquals(1000, handler.fill(new FluidStack(FluidRegistry.LAVA, 1000), true));
        assertTrue(Ic2Items.lavaCell.func_77969_a(cell));

        ItemStack water = Ic2Items.waterCell.func_77946_l();
        // Draining 500 from a water cell returns null; draining 1000 gives water and leaves the
        // stack's field_77994_a at 0.
        assertNull(FluidUtil.getFluidHandler(water).drain(500, true));
        assertEquals(FluidRegistry.WATER, FluidUtil.getFluidHandler(water).drain(1000, true).getFluid());
        assertEquals(0, water.field_77994_a);

        ItemStack two = Ic2Items.emptyCell.func_77946_l();
        two.field_77994_a = 2;
        // With field_77994_a set to 2, the handler fills nothing, even when offered a full 1000.
        assertEquals(0, FluidUtil.getFluidHandler(two).fill(new FluidStack(FluidRegistry.WATER, 1000), true));
    }
}
