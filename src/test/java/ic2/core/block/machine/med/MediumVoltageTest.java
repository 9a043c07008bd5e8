/*
 * Exercises the medium-voltage machines and the generators that feed them inside a booted server
 * world. Each test places a block by registry name and metadata, sets energy, speed or slots
 * directly, advances the world with tick, and then asserts on slots, counts and energy. Upgrades
 * and scanner items go in through open and put, which route a stack through the machine's
 * container the way a player's screen would. Save and load checks write a tile to NBT and read it
 * into a fresh instance. The server must be booted before any test runs, which boot does.
 */
package ic2.core.block.machine.med;

import static ic2.core.item.tool.Use.charged;
import static ic2.core.item.tool.Use.place;
import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.tile.IMachine;
import ic2.api.crops.BaseSeed;
import ic2.api.crops.CropCard;
import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;
import ic2.core.IC2;
import ic2.core.block.crop.TileEntityCrop;
import ic2.core.block.generator.tile.TileEntityNuclearSteamReactor;
import ic2.core.block.generator.tile.TileEntitySlagGenerator;
import ic2.core.block.generator.tile.TileEntitySolarPanel;
import ic2.core.block.generator.container.ContainerNuclearReactor;
import ic2.core.block.generator.container.ContainerSlagGenerator;
import ic2.core.block.generator.container.ContainerSolarPanel;
import ic2.core.block.machine.med.container.ContainerAdvMachine;
import ic2.core.block.machine.med.container.ContainerCropHarvester;
import ic2.core.block.machine.med.container.ContainerRangedPump;
import ic2.core.block.machine.med.container.ContainerVacuumCanner;
import ic2.core.block.misc.BlockMiningPipe;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class MediumVoltageTest {
    /**
     * Every machine under test sits here, and neighbours and targets are placed by offsets from
     * it; y 64 leaves room for the blocks set one and two below.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Registry name of the medium-voltage machine block. As the casts and container checks below
     * show, the metadata passed with it picks the machine: 1 induction furnace, 5 vacuum canner,
     * 11 crop harvester, 13 ranged pump.
     */
    static final String MV = "ic2:machine_mv";

    /** An upgrade of another mod that makes operations 30% shorter. */
    static class Overclocker extends Item implements IMachineUpgradeItem {
        public UpgradeType getType(ItemStack stack) { return UpgradeType.MachineModifierA; }

        public int getExtraTier(ItemStack stack, IMachine machine) { return 0; }

        /**
         * Each operation is scaled by 0.7, so the furnace test expects an operation length of
         * 2800, which is 4000 × 0.7.
         */
        public double getProcessTimeMultiplier(ItemStack stack, IMachine machine) { return 0.7; }
    }

    @BeforeAll
    static void boot() {
        // Must run before any test builds a world or item; JUnit's BeforeAll runs it once for the
        // class.
        StandInServer.boot();
    }

    /** The screen a player opens on the machine; the server then looks for changed slots each tick. */
    static ContainerIC2 open(WorldServer world, IHasGui machine) {
        EntityPlayerMP player = new EntityPlayerMP(world, "Smith");
        // Opens the machine's screen for this new player, which fills the player's open container.
        IC2.platform.launchGui(player, machine);
        // The cast assumes the opened screen is an IC2 container, which holds for every machine
        // these tests open.
        return (ContainerIC2) player.field_71070_bA;
    }

    static void put(ContainerIC2 container, int slot, ItemStack stack) {
        // Puts the stack straight into the slot, then runs change detection at once. This lets the
        // next assertion read the machine's reaction without waiting for a server tick.
        container.func_75139_a(slot).func_75215_d(stack);
        container.func_75142_b();
    }

    @Test
    void inductionFurnaceSmeltsBothSlotsAtSpeed() {
        World world = StandInServer.newWorld();
        TileEntityInductionFurnace furnace = place(world, MV, 1, POS);
        // The furnace reacts to redstone, and dirt is refused as input.
        assertTrue(furnace.redstoneSensitive);
        assertFalse(furnace.isValidInput(new ItemStack(Blocks.field_150346_d)));
        // Two iron ore in slot 1 and one gold ore in slot 2 are worked side by side into output
        // slots 3 and 4.
        furnace.setStackInSlot(1, new ItemStack(Blocks.field_150366_p, 2));
        furnace.setStackInSlot(2, new ItemStack(Blocks.field_150352_o));
        furnace.energy = 10000;
        // Starts at full speed, so the timing below is the shortest operation.
        furnace.speed = 10000;
        // After 12 ticks nothing is finished; the 13th tick completes one operation on both inputs
        // together.
        tick(world, 12);
        assertNull(furnace.getStackInSlot(3));
        tick(world, 1);
        assertEquals(Items.field_151042_j, furnace.getStackInSlot(3).func_77973_b());
        assertEquals(Items.field_151043_k, furnace.getStackInSlot(4).func_77973_b());
        assertEquals(1, furnace.getStackInSlot(1).field_77994_a);
        assertNull(furnace.getStackInSlot(2));
        // 13 ticks at 16 energy each gives 10000 − 208 = 9792. With both slots working, the draw
        // is still 16 per tick.
        assertEquals(10000 - 13 * 16, furnace.energy);

        // Round trip through NBT: speed and progress must survive a save and a load into a fresh
        // tile.
        NBTTagCompound nbt = furnace.func_189515_b(new NBTTagCompound());
        TileEntityInductionFurnace loaded = new TileEntityInductionFurnace();
        loaded.func_145839_a(nbt);
        assertEquals(10000, loaded.speed);
        assertEquals(furnace.progress, loaded.progress);
    }

    @Test
    void advancedMachineKeepsWarmOnRedstoneAndTakesUpgradesThroughItsScreen() {
        WorldServer world = StandInServer.newWorld();
        TileEntityInductionFurnace furnace = place(world, MV, 1, POS);
        // Low speed and no work to do. Without redstone, speed falls 4 per tick (100 to 92 over 2
        // ticks) and the machine stays inactive.
        furnace.energy = 500;
        furnace.speed = 100;
        tick(world, 2);
        assertEquals(92, furnace.speed);
        assertFalse(furnace.getActive());
        // A redstone block on top keeps the machine warm. Over 2 ticks, speed climbs from 92 to
        // 94, energy drops from 500 to 498 at one unit per tick, and the machine shows as active.
        world.func_175656_a(POS.func_177984_a(), Blocks.field_150451_bX.func_176223_P());
        tick(world, 2);
        assertEquals(94, furnace.speed);
        assertEquals(498, furnace.energy);
        assertTrue(furnace.getActive());
        // With no energy the warm-up cannot run, and the machine turns inactive on the very next
        // tick.
        furnace.energy = 0;
        world.tick();
        assertFalse(furnace.getActive());

        ContainerIC2 container = open(world, furnace);
        // Slot 5 takes upgrades; the 0.7 overclocker yields 2800.
        put(container, 5, new ItemStack(new Overclocker()));
        assertEquals(2800, furnace.operationLength);
        // Coal in slot 6 is not an upgrade and leaves the length unchanged.
        put(container, 6, new ItemStack(Items.field_151044_h));
        assertEquals(2800, furnace.operationLength);
    }

    @Test
    void vacuumCannerCansFoodAndFillsFuelCans() {
        World world = StandInServer.newWorld();
        TileEntityVacuumCanner canner = place(world, MV, 5, POS);
        // Metadata 5 is the vacuum canner, which holds up to 45000 energy.
        assertEquals(45000, canner.maxEnergy);
        canner.setStackInSlot(1, StackUtil.copyWithSize(Ic2Items.tinCan, 2));
        // Bread with only two empty cans does not start, and progress stays 0. The counts below
        // show this food needs three cans.
        canner.setStackInSlot(2, new ItemStack(Items.field_151025_P));
        canner.energy = 10000;
        canner.speed = 10000;
        tick(world, 1);
        assertEquals(0, canner.progress);
        // With ten cans, one operation finishes after 8 ticks in all. It takes 3 cans (10 − 3 =
        // 7), puts 3 filled cans into slot 5 and uses up the bread.
        canner.setStackInSlot(1, StackUtil.copyWithSize(Ic2Items.tinCan, 10));
        tick(world, 7);
        assertNull(canner.getStackInSlot(5));
        tick(world, 1);
        assertEquals(7, canner.getStackInSlot(1).field_77994_a);
        assertEquals(3, canner.getStackInSlot(5).field_77994_a);
        assertEquals(Ic2Items.filledTinCan.func_77973_b(), canner.getStackInSlot(5).func_77973_b());
        assertNull(canner.getStackInSlot(2));

        // A new item registered at 1000 fuel per item; ten of them go into one fuel can.
        Item fuel = new Item();
        ClassicRecipes.canningMachine.registerFuelValue(new ItemStack(fuel), 1000);
        canner.setStackInSlot(5, null);
        canner.setStackInSlot(1, Ic2Items.fuelCan.func_77946_l());
        canner.setStackInSlot(2, new ItemStack(fuel, 10));
        // After 25 ticks all ten items are used. The can in slot 5 has damage 1 and stores 10 ×
        // 1000 = 10000 under "Fuel".
        tick(world, 25);
        assertNull(canner.getStackInSlot(2));
        assertEquals(1, canner.getStackInSlot(5).func_77960_j());
        assertEquals(10000, canner.getStackInSlot(5).func_77978_p().func_74762_e("Fuel"));
        // Redstone on top with no energy leaves the canner inactive.
        world.func_175656_a(POS.func_177984_a(), Blocks.field_150451_bX.func_176223_P());
        canner.energy = 0;
        tick(world, 1);
        assertFalse(canner.getActive());
    }

    @Test
    void cropHarvesterHarvestsRipeCropsInRange() {
        WorldServer world = StandInServer.newWorld();
        // A tier 1 card with optimal harvest size 3 that yields one wheat.
        CropCard crop = new CropCard() {
            public String getId() { return "testBerry"; }

            public String getOwner() { return "test"; }

            public CropProperties getProperties() { return new CropProperties(1); }

            public String getDiscoveredBy() { return "Tester"; }

            public int getOptimalHarvestSize(ICropTile tile) { return 3; }

            public ItemStack getGain(ICropTile tile) { return new ItemStack(Items.field_151015_O); }
        };
        // Two crop sticks inside the harvester's range. The diagonal one is grown ripe; the one on
        // the other side is only freshly planted.
        world.func_175656_a(POS.func_177982_a(1, 0, 1), Ic2States.cropStick);
        world.func_175656_a(POS.func_177982_a(-1, 0, 0), Ic2States.cropStick);
        TileEntityCrop ripe = (TileEntityCrop) world.func_175625_s(POS.func_177982_a(1, 0, 1));
        ripe.tryPlantSeed(new BaseSeed(crop, 1, 1, 1, 1, 1), 0);
        // Ticks until the crop reaches size 3. The cap of 40000 ends the loop if the crop never
        // grows, so the test fails on the assertion instead of hanging.
        for (int i = 0; i < 40000 && ripe.getCurrentSize() < 3; i++) world.tick();
        // One more direct block update after growth; the size must stay at 3.
        Ic2States.cropStick.func_177230_c().func_180650_b(world, ripe.func_174877_v(), Ic2States.cropStick, world.field_73012_v);
        assertEquals(3, ripe.getCurrentSize());
        ((TileEntityCrop) world.func_175625_s(POS.func_177982_a(-1, 0, 0))).tryPlantSeed(new BaseSeed(crop, 1, 1, 1, 1, 1), 0);
        // Metadata 11 is the crop harvester, placed between the two crops.
        TileEntityCropHarvester harvester = place(world, MV, 11, POS);
        harvester.energy = 1000;
        // The first tick takes nothing. It costs 10 plus 1 energy and sets a delay of 40.
        tick(world, 1);
        assertNull(harvester.getStackInSlot(0));
        assertEquals(1000 - 10 - 1, harvester.energy);
        assertEquals(40, harvester.delay);
        // Forty-one ticks later the ripe crop's wheat is in slot 0. The energy is now 1000 − 11 −
        // 1 − 20 = 968, and the delay after a harvest is 160.
        tick(world, 41);
        assertEquals(Items.field_151015_O, harvester.getStackInSlot(0).func_77973_b());
        assertEquals(1000 - 11 - 1 - 20, harvester.energy);
        assertEquals(160, harvester.delay);

        ContainerIC2 container = open(world, harvester);
        // An overclocker in slot 9 shortens the next delay to 10, and an advanced field upgrade in
        // slot 10 widens the radius to 4.
        put(container, 9, Ic2Items.overClockerUpgrade.func_77946_l());
        put(container, 10, Ic2Items.padUpgradeAdvFieldUpgrade.func_77946_l());
        assertEquals(10, harvester.nextDelay);
        assertEquals(4, harvester.radius);
    }

    @Test
    void rangedPumpPumpsWaterAndLaysThenRetractsItsPipe() {
        WorldServer world = StandInServer.newWorld();
        // A nuclear steam reactor beside the pump (generator metadata 5) is the tank that receives
        // the pumped water.
        TileEntityNuclearSteamReactor tank = place(world, "ic2:generator", 5, POS.func_177982_a(1, 0, 0));
        // Water lies directly under the pump and lava under the reactor; only the reactor's water
        // tank is checked.
        world.func_175656_a(POS.func_177977_b(), Blocks.field_150355_j.func_176223_P());
        world.func_175656_a(POS.func_177982_a(1, -1, 0), Blocks.field_150353_l.func_176223_P());
        // Metadata 13 is the ranged pump, and slot 1 holds its 16 mining pipes.
        TileEntityRangedPump pump = place(world, MV, 13, POS);
        pump.setStackInSlot(1, StackUtil.copyWithSize(Ic2Items.miningPipe, 16));
        ItemStack scanner = charged(Ic2Items.fluidScanner.func_77946_l());
        ContainerIC2 screen = open(world, pump);
        // The charged fluid scanner must be accepted by slot 2 of the pump's screen before it is
        // put there.
        assertTrue(screen.func_75139_a(2).func_75214_a(scanner));
        put(screen, 2, scanner);
        pump.energy = 10000;
        // 31 ticks bring progress to 30. The next tick finishes: 1000 water lands in the tank, one
        // pipe is used (16 to 15), and the pipe tip now stands where the water was.
        tick(world, 31);
        assertEquals(30, pump.progress);
        tick(world, 1);
        assertEquals(1000, tank.getWaterTank().getFluidAmount());
        assertEquals(15, pump.getStackInSlot(1).field_77994_a);
        assertTrue(BlockMiningPipe.isMiningPipeTip(world.func_180495_p(POS.func_177977_b())));
        // After one more tick, a save and load shows the next target two blocks below with no
        // value stored yet.
        tick(world, 1);
        TileEntityRangedPump loaded = new TileEntityRangedPump();
        loaded.func_145839_a(pump.func_189515_b(new NBTTagCompound()));
        assertEquals(POS.func_177979_c(2), loaded.target.getKey());
        assertNull(loaded.target.getValue());

        // With the scanner removed, the pipe is drawn back within 5 ticks and the block below is
        // air again.
        pump.setStackInSlot(2, null);
        tick(world, 5);
        assertTrue(world.func_175623_d(POS.func_177977_b()));
        // With stone below and the scanner back, the pump sets a delay of 120 after one tick.
        world.func_175656_a(POS.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        pump.setStackInSlot(2, scanner);
        tick(world, 1);
        assertEquals(120, pump.delay);
    }

    @Test
    void aGeneratorPowersTheMachineBesideItWithinDemandAndTier() {
        World world = StandInServer.newWorld();
        // A slag generator (metadata 4) with one furnace on its north face and another three
        // blocks away that does not touch it.
        TileEntitySlagGenerator gen = place(world, "ic2:generator", 4, POS);
        TileEntityInductionFurnace furnace = place(world, MV, 1, POS.func_177982_a(0, 0, -1));
        TileEntityInductionFurnace away = place(world, MV, 1, POS.func_177982_a(0, 0, 3));
        gen.setStackInSlot(1, new ItemStack(Items.field_151044_h));
        // After 10 ticks on coal, the adjacent furnace has 125 energy and the generator holds none
        // back. The distant furnace gets nothing.
        tick(world, 10);
        assertEquals(125, furnace.energy);
        assertEquals(0, gen.storage);
        assertEquals(0, away.energy);
        // With room for only 5 more, the furnace is filled exactly to its maximum, and the surplus
        // stays in the generator's storage.
        furnace.energy = furnace.maxEnergy - 5;
        tick(world, 1);
        assertEquals(furnace.maxEnergy, furnace.energy);
        assertTrue(gen.storage > 0);

        // At time 6000, a solar panel (metadata 3) set on top of the distant furnace gives it 128
        // energy in 2 ticks. After that furnace is removed, the panel's offered energy reads 512.
        world.func_72877_b(6000);
        TileEntitySolarPanel solar = place(world, "ic2:generator", 3, away.func_174877_v().func_177984_a());
        tick(world, 2);
        assertEquals(128, away.energy);
        world.func_175698_g(away.func_174877_v());
        tick(world, 1);
        assertEquals(512, solar.getOfferedEnergy());
    }

    @Test
    void generatorsAndMachinesOpenTheirScreensWhenRightClicked() {
        WorldServer world = StandInServer.newWorld();
        EntityPlayerMP player = new EntityPlayerMP(world, "Viewer");
        // Each row holds a registry name, a metadata and the container class a right click should
        // open. Null means no screen, as with generator metadata 7.
        Object[][] cases = {{"ic2:generator", 1, ContainerSolarPanel.class}, {"ic2:generator", 4, ContainerSlagGenerator.class}, {MV, 1, ContainerAdvMachine.class},
            {MV, 5, ContainerVacuumCanner.class}, {MV, 11, ContainerCropHarvester.class}, {MV, 13, ContainerRangedPump.class}, {"ic2:generator", 5, ContainerNuclearReactor.class}, {"ic2:generator", 7, null}};
        for (int i = 0; i < cases.length; i++) {
            // Blocks go 2 apart along x so no two cases touch.
            BlockPos pos = POS.func_177982_a(2 * i, 0, 0);
            place(world, (String) cases[i][0], (Integer) cases[i][1], pos);
            // Clearing the open container first stops a screen left from the previous case from
            // passing this one.
            player.field_71070_bA = null;
            IBlockState state = world.func_180495_p(pos);
            // The right click must return true exactly when a screen is expected, and the opened
            // container must be of the listed class.
            assertEquals(cases[i][2] != null, state.func_177230_c().func_180639_a(world, pos, state, player, EnumHand.MAIN_HAND, null, EnumFacing.UP, 0, 0, 0));
            assertEquals(cases[i][2], player.field_71070_bA == null ? null : player.field_71070_bA.getClass());
        }
    }

    @Test
    void clientsPlayTheLoopsOfWorkingMachines() {
        // No world here; the client side is driven directly by network updates and events.
        TileEntitySlagGenerator gen = new TileEntitySlagGenerator();
        gen.isActive = true;
        // A network update of isActive starts or stops the generator's loop to match the field.
        gen.onNetworkUpdate("isActive");
        assertTrue(gen.audioSource.isPlaying());
        gen.isActive = false;
        gen.onNetworkUpdate("isActive");
        assertFalse(gen.audioSource.isPlaying());
        TileEntityInductionFurnace furnace = new TileEntityInductionFurnace();
        // For the furnace, event 0 starts the loop and event 1 stops it.
        furnace.onNetworkEvent(0);
        assertTrue(furnace.audioSource.isPlaying());
        furnace.onNetworkEvent(1);
        assertFalse(furnace.audioSource.isPlaying());
    }
}
