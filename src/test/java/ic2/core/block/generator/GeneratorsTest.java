/*
 * Tests the generator tiles, each test on a fresh world. It covers the slag generator's burning,
 * scrap, item charging and storage cap, and the solar panels' output and sun check. It also covers
 * the steam reactor's water, steam, heat, size and explosion, and the electric reactor feeding a
 * machine through a chamber. Tiles are placed by registry name and meta through Use.place or
 * LowVoltageMachinesTest.place, and Use.tick advances the world.
 */
package ic2.core.block.generator;

import static ic2.core.item.tool.Use.place;
import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.item.ElectricItem;
import ic2.api.item.ICustomDamageItem;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.generator.tile.TileEntityNuclearReactorElectric;
import ic2.core.block.generator.tile.TileEntityNuclearSteamReactor;
import ic2.core.block.generator.tile.TileEntityReactorChamberElectric;
import ic2.core.block.generator.tile.TileEntitySlagGenerator;
import ic2.core.block.generator.tile.TileEntitySolarPanel;
import ic2.core.block.machine.low.LowVoltageMachinesTest;
import ic2.core.fluid.IC2Fluid;
import ic2.core.item.base.ElectricItemManagerTest;
import ic2.core.item.misc.MiscItemsTest;
import ic2.core.item.reactor.ItemReactorUraniumRod;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.items.CapabilityItemHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class GeneratorsTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void boot() {
        // One boot serves the whole class, because each test makes its own world.
        StandInServer.boot();
    }

    @Test
    void slagGeneratorBurnsFuelIntoStorageAndMakesScrap() {
        World world = StandInServer.newWorld();
        // Meta 4 of ic2:generator gives the slag generator, as the assigned type shows.
        TileEntitySlagGenerator gen = place(world, "ic2:generator", 4, POS);
        gen.setStackInSlot(1, new ItemStack(Items.field_151044_h));
        tick(world, 1);
        assertNull(gen.getStackInSlot(1));
        // One tick is enough to move the fuel item out of slot 1 and set maxFuel to its burn
        // length of 400.
        assertEquals(400, gen.maxFuel);
        assertTrue(gen.getActive());
        tick(world, 399);
        // After 1 + 399 = 400 ticks, the burn is spent: storage holds 5000, fuel is 0, and a scrap
        // lies in slot 2.
        assertEquals(5000, gen.storage);
        assertEquals(0, gen.fuel);
        assertTrue(gen.getStackInSlot(2).func_77969_a(Ic2Items.scrap));
        tick(world, 1);
        // The generator turns inactive only on the tick after fuel reaches 0, not on that tick
        // itself.
        assertFalse(gen.getActive());

        gen.setStackInSlot(1, new ItemStack(Blocks.field_150346_d));
        tick(world, 1);
        assertEquals(0, gen.fuel);
        // An item with no burn value stays in slot 1 at count 1 and adds no fuel.
        assertEquals(1, gen.getStackInSlot(1).field_77994_a);
        gen.setStackInSlot(1, new ItemStack(Items.field_151129_at));
        tick(world, 1);
        assertEquals(Items.field_151133_ar, gen.getStackInSlot(1).func_77973_b());
        // A fuel that comes in a container leaves that container item in slot 1, and after its
        // first tick fuel reads 499.
        assertEquals(499, gen.fuel);
    }

    @Test
    void slagGeneratorChargesItsItemAndCapsStorage() {
        World world = StandInServer.newWorld();
        TileEntitySlagGenerator gen = place(world, "ic2:generator", 4, POS);
        gen.storage = 9000;
        ItemStack battery = ElectricItemManagerTest.charged(false, 0);
        gen.setStackInSlot(0, battery);
        tick(world, 1);
        // Storage falls by 9000 - 7900 = 1100 in one tick, but the battery receives only 100. The
        // other 1000 is what the storage cap named in this test removes.
        assertEquals(7900, gen.storage);
        assertEquals(100, ElectricItem.manager.getCharge(battery));
    }

    @Test
    void solarPanelsWorkInTheSunOnly() {
        World world = StandInServer.newWorld();
        world.func_72877_b(6000);
        TileEntitySolarPanel lv = place(world, "ic2:generator", 1, POS);
        // The two panels sit 5 blocks apart on the x axis, so each placement gets its own block.
        TileEntitySolarPanel hv = place(world, "ic2:generator", 3, POS.func_177982_a(5, 0, 0));
        tick(world, 2);
        assertEquals(8, lv.getOfferedEnergy());
        assertEquals(512, hv.getOfferedEnergy());
        // After two ticks, meta 1 offers 8 and meta 3 offers 512 at source tier 3.
        assertEquals(3, hv.getSourceTier());

        ItemStack battery = ElectricItemManagerTest.charged(false, 0);
        // A null result from insertItem means the east side took the whole battery.
        assertNull(lv.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.EAST).insertItem(0, battery, false));
        tick(world, 1);
        assertEquals(8, ElectricItem.manager.getCharge(lv.getStackInSlot(0)));
        // With a battery in its slot, the panel's 8 goes into the battery and nothing is offered
        // to the net.
        assertEquals(0, lv.getOfferedEnergy());

        world.func_72894_k(1.0F);
        // Each condition is set on top of the previous one. The desert check therefore runs with
        // func_72894_k(1.0F) still in effect. The last check sets 6000 again, so only the block
        // state set at POS.func_177981_b(3) can be why it fails.
        assertFalse(TileEntitySolarPanel.isSunVisible(world, POS.func_177984_a()));
        world.setBiome(Biome.DESERT);
        assertTrue(TileEntitySolarPanel.isSunVisible(world, POS.func_177984_a()));
        world.func_72877_b(18000);
        assertFalse(TileEntitySolarPanel.isSunVisible(world, POS.func_177984_a()));
        world.func_72877_b(6000);
        world.func_175656_a(POS.func_177981_b(3), Blocks.field_150348_b.func_176223_P());
        assertFalse(TileEntitySolarPanel.isSunVisible(world, POS.func_177984_a()));
    }

    @Test
    void steamReactorBoilsWaterThroughItsComponents() {
        WorldServer world = StandInServer.newWorld();
        // Meta 5 is the steam reactor, placed here through LowVoltageMachinesTest.place with the
        // short block name.
        TileEntityNuclearSteamReactor reactor = LowVoltageMachinesTest.place(world, POS, "generator", 5);
        IFluidHandler fluids = reactor.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.WEST);
        assertEquals(0, fluids.fill(new FluidStack(FluidRegistry.LAVA, 1000), true));
        // The west side's fluid handler refuses lava entirely but takes all 1000 of water. A lone
        // reactor's water tank holds 2000.
        assertEquals(1000, fluids.fill(new FluidStack(FluidRegistry.WATER, 1000), true));
        assertEquals(2000, reactor.getWaterTank().getCapacity());
        EntityPlayerMP player = new EntityPlayerMP(world, "Operator");
        IBlockState state = world.func_180495_p(POS);
        // Once the block's activation returns true for this player, MiscItemsTest.place fills
        // slots 0 to 3 through that player.
        assertTrue(state.func_177230_c().func_180639_a(world, POS, state, player, EnumHand.MAIN_HAND, null, EnumFacing.UP, 0, 0, 0));
        MiscItemsTest.place(player, 0, Ic2Items.reactorCondensator.func_77946_l());
        MiscItemsTest.place(player, 1, Ic2Items.reactorUraniumRodQuad.func_77946_l());
        MiscItemsTest.place(player, 2, Ic2Items.reactorReflectorIridium.func_77946_l());
        MiscItemsTest.place(player, 3, new ItemStack(Items.field_151044_h));
        assertNull(reactor.getStackInSlot(9));
        // These stacks are kept so that later checks can read the condensator's damage and change
        // the rod's NBT in place.
        ItemStack condensator = reactor.getStackInSlot(0), rod = reactor.getStackInSlot(1);
        assertTrue(rod.func_77969_a(Ic2Items.reactorUraniumRodQuad));
        tick(world, 2); // the rod and its reflector heat 8 a tick; the condensator boils what was there at its turn
        assertEquals(8, reactor.getHeat());
        assertEquals(992, reactor.getWaterTank().getFluidAmount());
        // Heat, boiled water (1000 - 992 = 8) and condensator damage all equal 8 after the two
        // ticks.
        assertEquals(8, ((ICustomDamageItem) condensator.func_77973_b()).getCustomDamage(condensator));
        FluidStack steam = fluids.drain(1000, true);
        assertEquals(IC2Fluid.getFluid("steam"), steam.getFluid());
        // The 8 water became 80 steam, ten times the amount.
        assertEquals(80, steam.amount);

        // A chamber, meta 7, is placed next to the reactor on each side in
        // EnumFacing.field_82609_l.
        for (EnumFacing side : EnumFacing.field_82609_l) place(world, "ic2:generator", 7, POS.func_177972_a(side));
        tick(world, 1);
        assertEquals(9, reactor.getReactorSize());
        assertEquals(8000, reactor.getWaterTank().getCapacity());
        assertEquals(50000, reactor.getSteamTank().getCapacity());
        // After one more tick the reactor size is 9 and the tanks grow to 8000 water and 50000
        // steam. 8 more water boils, so 992 - 8 = 984 remains.
        assertEquals(984, reactor.getWaterTank().getFluidAmount());

        // Setting Wear to ItemReactorUraniumRod.LIFE - 1 leaves the rod one step from its end, and
        // within 20 ticks slot 1 is empty.
        StackUtil.getOrCreateNbtData(rod).func_74768_a("Wear", ItemReactorUraniumRod.LIFE - 1);
        tick(world, 20);
        assertNull(reactor.getStackInSlot(1));
    }

    @Test
    void anExplodingSteamReactorCountsForThePlayersNearby() {
        WorldServer world = StandInServer.newWorld();
        TileEntityNuclearSteamReactor reactor = place(world, "ic2:generator", 5, POS);
        EntityPlayerMP near = new EntityPlayerMP(world, "Near"), far = new EntityPlayerMP(world, "Far");
        near.func_70107_b(3, 64, 0);
        far.func_70107_b(50, 64, 0);
        world.func_72838_d(near);
        world.func_72838_d(far);
        reactor.setStackInSlot(0, Ic2Items.reactorUraniumRodQuad.func_77946_l());
        // With a quad rod and heat 4 below the maximum, one tick is enough to blow up the reactor
        // and clear its tile.
        reactor.setHeat(reactor.getMaxHeat() - 4);
        tick(world, 1);
        assertNull(world.func_175625_s(POS));
        assertEquals(1, near.func_147099_x().func_77444_a(IC2.achievements.getStat("steamReactorsExploded")));
        // Only Near gets the steamReactorsExploded stat; Far gets none.
        assertEquals(0, far.func_147099_x().func_77444_a(IC2.achievements.getStat("steamReactorsExploded")));
        // Near's func_110143_aJ drops to 20 - 4 * 4 = 4.
        assertEquals(20 - 4 * 4, near.func_110143_aJ());
    }

    @Test
    void electricReactorPowersAMachineThroughItsChamber() {
        World world = StandInServer.newWorld();
        TileEntityReactorChamberElectric chamber = place(world, "ic2:generator", 7, POS);
        assertNull(chamber.getReactorInstance());
        place(world, "ic2:generator", 5, POS.func_177984_a());
        // A steam reactor, meta 5, next to the chamber is not taken as its reactor.
        assertNull(chamber.getReactorInstance());
        TileEntityNuclearReactorElectric electric = place(world, "ic2:generator", 6, POS.func_177977_b());
        // An electric reactor, meta 6, below the chamber is found as that exact tile.
        assertSame(electric, chamber.getReactorInstance());
        TileEntityElecMachine machine = place(world, "ic2:machine_lv", 6, POS.func_177972_a(EnumFacing.NORTH));
        electric.setStackInSlot(0, Ic2Items.reactorUraniumRodDual.func_77946_l());
        tick(world, 1);
        // One tick with a dual rod brings 2 * 5 = 10 energy to the machine north of the chamber,
        // so the reactor's output reaches it through the chamber.
        assertEquals(2 * 5, machine.energy);
        world.func_175698_g(POS.func_177977_b());
        // After func_175698_g at the reactor's position, the chamber reports no reactor again.
        assertNull(chamber.getReactorInstance());
    }
}
