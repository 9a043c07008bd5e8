package ic2.core.block.generator;

import static ic2.core.item.tool.Use.place;
import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorComponent;
import ic2.api.item.ElectricItem;
import ic2.api.reactor.IBaseReactorComponent;
import ic2.api.reactor.IReactor;
import ic2.core.IC2;
import ic2.core.block.generator.tile.TileEntityNuclearSteamReactor;
import ic2.core.block.generator.tile.TileEntityReactorChamberElectric;
import ic2.core.block.generator.tile.TileEntitySlagGenerator;
import ic2.core.block.generator.tile.TileEntitySolarPanel;
import ic2.core.item.base.ElectricItemManagerTest;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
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

    /** A steam reactor component of another mod: each first pass boils 10 mB of water into 100 mB of steam. */
    static class Boiler extends Item implements ISteamReactorComponent, IBaseReactorComponent {
        public void processTick(ISteamReactor reactor, ItemStack stack, int x, int y, boolean first, boolean second) {
            if (first && reactor.getWaterTank().drain(10, true) != null) {
                reactor.getSteamTank().fill(new FluidStack(FluidRegistry.WATER, 100), true);
            }
        }

        public boolean canBePlacedIn(ItemStack stack, IReactor reactor) {
            return reactor instanceof ISteamReactor;
        }
    }

    @BeforeAll
    static void boot() {
        StandInServer.boot();
    }

    @Test
    void slagGeneratorBurnsFuelIntoStorageAndMakesScrap() {
        World world = StandInServer.newWorld();
        TileEntitySlagGenerator gen = place(world, "ic2:generator", 4, POS);
        gen.setStackInSlot(1, new ItemStack(Items.field_151044_h));
        tick(world, 1);
        assertNull(gen.getStackInSlot(1));
        assertEquals(400, gen.maxFuel);
        assertTrue(gen.getActive());
        tick(world, 399);
        assertEquals(5000, gen.storage);
        assertEquals(0, gen.fuel);
        assertTrue(gen.getStackInSlot(2).func_77969_a(Ic2Items.scrap));
        tick(world, 1);
        assertFalse(gen.getActive());

        gen.setStackInSlot(1, new ItemStack(Blocks.field_150346_d));
        tick(world, 1);
        assertEquals(0, gen.fuel);
        assertEquals(1, gen.getStackInSlot(1).field_77994_a);
        gen.setStackInSlot(1, new ItemStack(Items.field_151129_at));
        tick(world, 1);
        assertEquals(Items.field_151133_ar, gen.getStackInSlot(1).func_77973_b());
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
        assertEquals(7900, gen.storage);
        assertEquals(100, ElectricItem.manager.getCharge(battery));
    }

    @Test
    void solarPanelsWorkInTheSunOnly() {
        World world = StandInServer.newWorld();
        world.func_72877_b(6000);
        TileEntitySolarPanel lv = place(world, "ic2:generator", 1, POS);
        TileEntitySolarPanel hv = place(world, "ic2:generator", 3, POS.func_177982_a(5, 0, 0));
        tick(world, 2);
        assertEquals(8, lv.getOfferedEnergy());
        assertEquals(512, hv.getOfferedEnergy());
        assertEquals(3, hv.getSourceTier());

        ItemStack battery = ElectricItemManagerTest.charged(false, 0);
        assertNull(lv.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.EAST).insertItem(0, battery, false));
        tick(world, 1);
        assertEquals(8, ElectricItem.manager.getCharge(lv.getStackInSlot(0)));
        assertEquals(0, lv.getOfferedEnergy());

        world.func_72894_k(1.0F);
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
        World world = StandInServer.newWorld();
        TileEntityNuclearSteamReactor reactor = place(world, "ic2:generator", 5, POS);
        IFluidHandler fluids = reactor.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.WEST);
        assertEquals(0, fluids.fill(new FluidStack(FluidRegistry.LAVA, 1000), true));
        assertEquals(1000, fluids.fill(new FluidStack(FluidRegistry.WATER, 1000), true));
        assertEquals(2000, reactor.getWaterTank().getCapacity());
        ItemStack boiler = new ItemStack(new Boiler());
        assertTrue(reactor.isUsefullItem(boiler, true));
        assertFalse(reactor.isUsefullItem(new ItemStack(Items.field_151044_h), false));
        reactor.setStackInSlot(1 + 9, boiler);
        reactor.setStackInSlot(4, boiler.func_77946_l());
        tick(world, 1);
        assertEquals(990, reactor.getWaterTank().getFluidAmount());
        assertEquals(100, fluids.drain(1000, true).amount);

        for (EnumFacing side : EnumFacing.field_82609_l) place(world, "ic2:generator", 7, POS.func_177972_a(side));
        tick(world, 1);
        assertEquals(9, reactor.getReactorSize());
        assertEquals(8000, reactor.getWaterTank().getCapacity());
        assertEquals(50000, reactor.getSteamTank().getCapacity());
        assertEquals(970, reactor.getWaterTank().getFluidAmount());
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
        reactor.setHeat(reactor.getMaxHeat());
        tick(world, 1);
        assertNull(world.func_175625_s(POS));
        assertEquals(1, near.func_147099_x().func_77444_a(IC2.achievements.getStat("steamReactorsExploded")));
        assertEquals(0, far.func_147099_x().func_77444_a(IC2.achievements.getStat("steamReactorsExploded")));
    }

    @Test
    void electricChamberFindsOnlyAnElectricReactor() {
        World world = StandInServer.newWorld();
        TileEntityReactorChamberElectric chamber = place(world, "ic2:generator", 7, POS);
        assertNull(chamber.getReactorInstance());
        place(world, "ic2:generator", 5, POS.func_177984_a());
        assertNull(chamber.getReactorInstance());
        TileEntity electric = place(world, "ic2:generator", 6, POS.func_177977_b());
        assertSame(electric, chamber.getReactorInstance());
        world.func_175698_g(POS.func_177977_b());
        assertNull(chamber.getReactorInstance());
    }
}
