/*
 * Tests the low voltage machines end to end. Each machine is placed by using its item block in a
 * fresh world. Items are put straight into its inventory array, and it is powered by redstone in a
 * charge slot or by injected energy. It is then run with tick(world, n), and the counts are
 * checked one tick before and at the moment a process finishes. The static place helpers are
 * shared with the worktable tests. Tank, Can and Counter are minimal external items and tiles that
 * exercise fluid capabilities and upgrade callbacks.
 */
package ic2.core.block.machine.low;

import static ic2.core.item.tool.Use.*;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.tile.IMachine;
import ic2.api.crops.Crops;
import ic2.api.crops.ICropSeed;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.core.IC2;
import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.item.block.ItemBlockPersonal;
import ic2.core.item.armor.ItemArmorCFPack;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.item.misc.ItemFuelCan;
import ic2.core.network.NetworkManager;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.IFluidContainerItem;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStackSimple;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

/** LV-1 to LV-8: each machine placed through its item block, fed, powered and ticked. */
public class LowVoltageMachinesTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    final WorldServer world = StandInServer.newWorld();

    /** Places a machine as a player does, by using its item on the spot. */
    public static <T extends TileEntity> T place(WorldServer world, BlockPos pos, String block, int meta) {
        // Each call creates a new player named "Placer", so a block placed this way never shares
        // an owner with a player made by the test.
        return place(new EntityPlayerMP(world, "Placer"), pos, block, meta);
    }

    /** The same by that player, who becomes the placer (the owner of a personal block). */
    public static <T extends TileEntity> T place(EntityPlayer placer, BlockPos pos, String block, int meta) {
        // The item is looked up by registry name, so ("machine_lv2", 6) gives one ic2:machine_lv2
        // with meta 6.
        return place(placer, pos, new ItemStack(Item.func_111206_d("ic2:" + block), 1, meta));
    }

    @SuppressWarnings("unchecked")
    public static <T extends TileEntity> T place(EntityPlayer placer, BlockPos pos, ItemStack stack) {
        // Placement must report SUCCESS or the test fails here. The tile is then read back at pos,
        // and the unchecked cast to T means a wrong machine type only fails when the caller
        // assigns it.
        assertEquals(EnumActionResult.SUCCESS, stack.func_77973_b().func_180614_a(stack, placer, placer.field_70170_p, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F));
        return (T) placer.field_70170_p.func_175625_s(pos);
    }

    static ItemStack redstone(int count) {
        return new ItemStack(Items.field_151137_ax, count);
    }

    @Test
    void sawmillSawsLogsIntoPlanks() {
        TileEntitySawMill mill = place(world, POS, "machine_lv2", 7);
        IItemHandler top = mill.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
        // The first item is refused whole (size 1 comes back).
        assertEquals(1, top.insertItem(0, new ItemStack(Blocks.field_150347_e), false).field_77994_a);
        // Registering a recipe with a null output still leaves that input refused: all 3 come back
        // on the next line.
        ClassicRecipes.sawMill.addRecipe(new RecipeInputItemStack(new ItemStack(Blocks.field_150425_aM)), (ItemStack) null);
        assertEquals(3, top.insertItem(0, new ItemStack(Blocks.field_150425_aM, 3), false).field_77994_a);
        assertNull(top.insertItem(0, new ItemStack(Blocks.field_150364_r, 2), false));
        mill.inventory[1] = redstone(3);
        // Three redstone feed the mill. It works 320 ticks per item, so nothing is out after 319
        // ticks and the output appears on tick 320.
        tick(world, 319);
        assertNull(mill.inventory[2]);
        world.tick();
        assertTrue(ItemStack.func_77989_b(new ItemStack(Blocks.field_150344_f, 6), mill.inventory[2]));
        assertEquals(1, mill.inventory[0].field_77994_a);
        // One of the two inputs was used, at 2 EU a tick: 320 × 2 = 640 taken from 1500, leaving
        // 860.
        assertEquals(1500 - 640, mill.energy);
        mill.inventory[0] = new ItemStack(Blocks.field_150344_f);
        mill.inventory[2] = null;
        tick(world, 320);
        // Planks as input give 4 of another item in another 320 ticks.
        assertTrue(ItemStack.func_77989_b(new ItemStack(Items.field_151055_y, 4), mill.inventory[2]));
        ItemStack planks = ClassicRecipes.sawMill.getRecipeInAndOutput(Ic2Items.rubberWood, false).getOutput().getAllOutputs().get(0);
        // The rubber wood recipe gives 6 planks of meta 3.
        assertTrue(ItemStack.func_77989_b(new ItemStack(Blocks.field_150344_f, 6, 3), planks));
    }

    @Test
    void rareEarthExtractorCollectsEarthIntoDust() {
        TileEntityRareEarthExtractor extractor = place(world, POS, "machine_lv2", 2);
        extractor.inventory[1] = new ItemStack(Blocks.field_150343_Z, 10);
        extractor.inventory[0] = redstone(1);
        // All ten items are absorbed before the dust appears on tick 350, after which the
        // rareEarth counter is back at 0.
        tick(world, 349);
        assertNull(extractor.inventory[2]);
        world.tick();
        assertTrue(StackUtil.isStackEqual(extractor.inventory[2], Ic2Items.rareEarthDust));
        assertNull(extractor.inventory[1]);
        assertEquals(0F, extractor.rareEarth);
        extractor.inventory[1] = new ItemStack(Blocks.field_150346_d);
        tick(world, 3);
        // An input the extractor does not accept leaves it inactive, with 150 EU held after 3
        // ticks.
        assertFalse(extractor.getActive());
        assertEquals(150, extractor.energy);
    }

    @Test
    void woodGasserMakesGasAndCharcoalThatPipesDrain() {
        TileEntityElectricWoodGasser gasser = place(world, POS, "machine_lv2", 1);
        gasser.inventory[1] = new ItemStack(Blocks.field_150364_r);
        gasser.inventory[0] = redstone(1);
        gasser.inventory[3] = Ic2Items.emptyCell.func_77946_l();
        tick(world, 131);
        // After 131 ticks one input has given 810 mB of gas and a meta 1 by-product in slot 2, and
        // no cell has been filled yet.
        assertEquals(810, gasser.gasTank.getFluidAmount());
        assertTrue(ItemStack.func_77989_b(new ItemStack(Items.field_151044_h, 1, 1), gasser.inventory[2]));
        assertNull(gasser.inventory[4]);
        IFluidHandler pipe = gasser.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.EAST);
        // The east side refuses water but gives up gas: 500 of 810 drained leaves 310.
        assertEquals(0, pipe.fill(new FluidStack(FluidRegistry.WATER, 100), true));
        assertEquals(500, pipe.drain(500, true).amount);
        assertEquals(310, gasser.gasTank.getFluidAmount());
        // Topping up with 690 brings the tank to exactly 1000, and within 10 ticks that whole
        // amount goes into the empty cell.
        gasser.gasTank.fillInternal(new FluidStack(gasser.gasTank.getFluid().getFluid(), 690), true);
        tick(world, 10);
        assertEquals(0, gasser.gasTank.getFluidAmount());
        assertTrue(StackUtil.isStackEqual(gasser.inventory[4], Ic2Items.woodGasCell));
        assertEquals(1000, FluidUtil.getFluidHandler(gasser.inventory[4]).drain(1000, false).amount);
        gasser.inventory[1] = new ItemStack(Blocks.field_150347_e);
        tick(world, 2);
        // An input that makes no gas never starts a run, so ticksLeft stays 0.
        assertEquals(0, gasser.ticksLeft);
    }

    /** A tank of another mod, reached through the fluid capability. */
    static class Tank extends TileEntity {
        /**
         * Holds up to 4000 mB.
         */
        final FluidTank tank = new FluidTank(4000);

        public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
            // Only the fluid handler capability is offered, the same on every side.
            return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY;
        }

        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
            // The FluidTank itself is returned as the handler.
            return hasCapability(capability, facing) ? (T) tank : null;
        }
    }

    @Test
    void pumpFillsCellsForTheNeighbourAndPumpsForOthers() {
        world.func_175656_a(POS.func_177977_b(), Blocks.field_150355_j.func_176223_P());
        TileEntityPump pump = place(world, POS, "machine_lv", 11);
        TileEntityIndustrialWorktable chest = place(world, POS.func_177972_a(EnumFacing.EAST), "machine_lv2", 6);
        pump.inventory[0] = Ic2Items.emptyCell.func_77946_l();
        pump.inventory[1] = redstone(1);
        // A water source lies below. The block is still there after 200 ticks, and on tick 201 it
        // is removed and the filled cell is moved into the worktable to the east.
        tick(world, 200);
        assertFalse(world.func_175623_d(POS.func_177977_b()));
        world.tick();
        assertTrue(world.func_175623_d(POS.func_177977_b()));
        assertTrue(StackUtil.isStackEqual(chest.inventory[0], Ic2Items.waterCell));
        assertEquals(0, pump.pumpCharge);
        // After filling a cell the pump's charge resets to 0 and it waits 120 ticks.
        assertEquals(120, pump.delay);
        pump.inventory[0] = Ic2Items.emptyCell.func_77946_l();
        FluidStack water = new FluidStack(FluidRegistry.WATER, 1000);
        // Right after a pump, pumpThis only returns PASS. After 200 more ticks it succeeds, and
        // the second water cell stacks onto the first. A null fluid gives FAIL.
        assertEquals(EnumActionResult.PASS, pump.pumpThis(water, true));
        tick(world, 200);
        assertEquals(EnumActionResult.SUCCESS, pump.pumpThis(water, true));
        assertEquals(2, chest.inventory[0].field_77994_a);
        assertEquals(0, pump.pumpCharge);
        assertEquals(EnumActionResult.FAIL, pump.pumpThis(null, true));
    }

    @Test
    void pumpFillsTanksOnlyFromSources() {
        IBlockState flowing = Blocks.field_150355_j.func_176203_a(1);
        world.func_175656_a(POS.func_177977_b(), flowing);
        TileEntityPump pump = place(world, POS, "machine_lv", 11);
        Tank tank = new Tank();
        world.func_175690_a(POS.func_177972_a(EnumFacing.NORTH), tank);
        pump.inventory[1] = redstone(1);
        tick(world, 201);
        // Flowing water (meta 1) is not taken: the block stays, and the wait is 60 ticks rather
        // than the 120 seen after filling a cell.
        assertEquals(60, pump.delay);
        assertSame(flowing, world.func_180495_p(POS.func_177977_b()));
        world.func_175656_a(POS.func_177977_b(), Blocks.field_150355_j.func_176223_P());
        tick(world, 60);
        // Once the source is back, the northern tank receives 1000 mB within 60 ticks and the
        // block is removed.
        assertEquals(1000, tank.tank.getFluidAmount());
        assertTrue(world.func_175623_d(POS.func_177977_b()));
        // a container of another mod, partly filled, falls out beside the pump
        world.func_175656_a(POS.func_177977_b(), Blocks.field_150355_j.func_176223_P());
        pump.inventory[0] = new ItemStack(new Can());
        tick(world, 201);
        assertNull(pump.inventory[0]);
        // The Can takes the 1000 mB and leaves slot 0, dropped as an item entity whose NBT records
        // the amount.
        assertEquals(1000, StackUtil.getNbtData(entities(world, EntityItem.class).get(0).func_92059_d()).func_74775_l("Fluid").func_74762_e("Amount"));
    }

    /** A 4000 mB container of another mod that keeps its fluid itself. */
    static class Can extends Item implements IFluidContainerItem {
        /**
         * The fluid is read from the stack's "Fluid" compound.
         */
        public FluidStack getFluid(ItemStack stack) { return FluidStack.loadFluidStackFromNBT(StackUtil.getNbtData(stack).func_74775_l("Fluid")); }

        public int getCapacity(ItemStack stack) { return 4000; }

        public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
            return new FluidHandlerItemStackSimple(stack, 4000) {
                // Stores the offered fluid whole, replacing any content, and reports all of it
                // taken whatever the capacity. With doFill false nothing is stored but the full
                // amount is still reported.
                public int fill(FluidStack fluid, boolean doFill) {
                    if (doFill) setFluid(fluid);
                    return fluid.amount;
                }
            };
        }
    }
    /** An upgrade that counts its calls and adds 100 EU of storage. */
    static class Counter extends Item implements IMachineUpgradeItem {
        /**
         * Raised once per onTick and per onProcessFinished call, for the tests to read back.
         */
        int ticks, finished;

        public UpgradeType getType(ItemStack stack) { return UpgradeType.Custom; }

        public int getExtraTier(ItemStack stack, IMachine machine) { return 0; }

        public int getExtraEnergyStorage(ItemStack stack, IMachine machine) { return 100; }

        public void onTick(ItemStack stack, IMachine machine) { ticks++; }

        public void onProcessFinished(ItemStack stack, IMachine machine) { finished++; }
    }

    static boolean sent(EntityPlayerMP player, String field) {
        // Scans the packets recorded on the player's connection for an Update carrying the named
        // field.
        for (Packet<?> packet : player.field_71135_a.sentPackets) {
            if (packet instanceof NetworkManager.Update && field.equals(((NetworkManager.Update) packet).name)) return true;
        }
        return false;
    }

    @Test
    void cannerCansFoodAndTellsUpgradesAndTheScreen() {
        TileEntityCanner canner = place(world, POS, "machine_lv", 6);
        EntityPlayerMP watcher = new EntityPlayerMP(world, "Watcher");
        // The watcher joins the world and opens the canner's screen so field updates are sent to
        // it.
        world.func_72838_d(watcher);
        IC2.platform.launchGui(watcher, canner);
        Counter counter = new Counter();
        canner.inventory[4] = new ItemStack(counter);
        canner.setOverclockRates();
        // setOverclockRates reads the upgrade slot: 300 is the canner's storage plus the Counter's
        // 100.
        assertEquals(300, canner.maxEnergy);
        // The field name is matched exactly as the code spells it.
        assertTrue(sent(watcher, "energyConsumtion"));
        canner.inventory[3] = StackUtil.copyWithSize(Ic2Items.tinCan, 2);
        canner.inventory[0] = new ItemStack(Items.field_151077_bg);
        canner.inventory[1] = redstone(1);
        tick(world, 3);
        // Two cans are too few for this food, so progress stays 0.
        assertEquals(0F, canner.progress);
        canner.inventory[3].field_77994_a = 5;
        tick(world, 151);
        assertSame(Ic2Items.filledTinCan.func_77973_b(), canner.inventory[2].func_77973_b());
        assertEquals(3, canner.inventory[2].field_77994_a);
        assertEquals(canner.getFoodMeta(new ItemStack(Items.field_151077_bg)), canner.inventory[2].func_77960_j());
        // With 5 cans, one food item becomes 3 filled cans, leaving 5 - 3 = 2.
        assertEquals(2, canner.inventory[3].field_77994_a);
        assertNull(canner.inventory[0]);
        // 154 = 3 + 151: onTick ran on every tick, idle ones included, and onProcessFinished once.
        assertEquals(154, counter.ticks);
        assertEquals(1, counter.finished);
    }

    @Test
    void cannerFillsFuelCansAndFoamPacksRepairsAndCans() {
        TileEntityCanner canner = place(world, POS, "machine_lv", 6);
        canner.inventory[1] = redstone(64);
        ItemStack cookies = new ItemStack(Items.field_151106_aX, 6);
        // Six items worth 10 each give the 60 units of fuel checked after 601 ticks.
        ClassicRecipes.canningMachine.registerFuelValue(cookies, 10);
        canner.inventory[3] = Ic2Items.fuelCan.func_77946_l();
        canner.inventory[0] = cookies;
        tick(world, 601);
        assertEquals(60, ((ItemFuelCan) Ic2Items.fuelCan.func_77973_b()).getFuel(canner.inventory[2]));
        assertNull(canner.inventory[0]);

        ItemArmorCFPack pack = (ItemArmorCFPack) Ic2Items.cfPack.func_77973_b();
        canner.inventory[2] = null;
        canner.inventory[3] = Ic2Items.cfPack.func_77946_l();
        // The pack is filled to MAX_FOAM - 52, and two pellets then leave it with no free room.
        pack.fillFoam(canner.inventory[3], ItemArmorCFPack.MAX_FOAM - 52);
        canner.inventory[0] = StackUtil.copyWithSize(Ic2Items.constructionFoamPellet, 2);
        tick(world, 101);
        assertEquals(0, pack.getFreeRoom(canner.inventory[2]));

        ItemStack condensator = StackUtil.copyWithSize(Ic2Items.reactorCondensator, 2);
        ((ICustomDamageItem) condensator.func_77973_b()).setCustomDamage(condensator, 5000);
        canner.inventory[2] = null;
        canner.inventory[3] = condensator;
        canner.inventory[0] = redstone(2);
        tick(world, 3);
        // A stack of two damaged items is not processed, so progress stays 0. With one item left
        // it finishes, and the same stack object moves to the output fully repaired, having used
        // one of two redstone.
        assertEquals(0F, canner.progress);
        condensator.field_77994_a = 1;
        tick(world, 51);
        assertSame(condensator, canner.inventory[2]);
        assertEquals(0, ((ICustomDamageItem) condensator.func_77973_b()).getCustomDamage(condensator));
        assertEquals(1, canner.inventory[0].field_77994_a);

        canner.inventory[3] = Ic2Items.emptyCell.func_77946_l();
        canner.inventory[0] = Ic2Items.hydratedCoalClump.func_77946_l();
        tick(world, 3);
        // The output slot still holds the repaired item, so canning cannot start until it is
        // cleared.
        assertEquals(0F, canner.progress);
        canner.inventory[2] = null;
        tick(world, 51);
        assertTrue(StackUtil.isStackEqual(canner.inventory[2], Ic2Items.hydratedCoalCell));
        ItemStack sprayer = new ItemStack(Ic2Items.cfSprayer.func_77973_b(), 1, 1600);
        canner.inventory[2] = null;
        canner.inventory[3] = sprayer;
        canner.inventory[0] = StackUtil.copyWithSize(Ic2Items.constructionFoamPellet, 8);
        tick(world, 51);
        // Eight pellets lower the sprayer's damage from 1600 to 1500 within 51 ticks.
        assertEquals(1500, sprayer.func_77952_i());
        assertTrue(StackUtil.isStackEqual(ClassicRecipes.canningMachine.getCanningResult(Ic2Items.emptyCell, Ic2Items.uraniumIngot, false).func_76340_b(), Ic2Items.reactorUraniumRodSingle));
    }

    @Test
    void cropAnalyzerScansSeedsFedThroughItsInput() {
        TileEntityCropAnalyzer analyzer = place(world, POS, "machine_lv", 9);
        ItemStack seed = ItemCropSeed.generateItemStack(Crops.weed, 1, 1, 1, 0);
        analyzer.getInputInventory().setStackInSlot(0, seed);
        // Inserting through the input inventory puts that very stack into inventory slot 1.
        assertSame(seed, analyzer.inventory[1]);
        // 32 injections of 32 EU give 1024 EU.
        for (int i = 0; i < 32; i++) analyzer.injectEnergy(EnumFacing.UP, 32, 32);
        tick(world, 999);
        assertNull(analyzer.inventory[2]);
        world.tick();
        assertEquals(4, ((ICropSeed) seed.func_77973_b()).getScannedFromStack(analyzer.inventory[2]));
        // The scan completes on tick 1000, and 1024 - 24 shows 1000 EU were used.
        assertEquals(24, analyzer.energy);
        analyzer.inventory[1] = new ItemStack(Items.field_151055_y);
        analyzer.inventory[2] = null;
        tick(world, 2);
        assertEquals(0, analyzer.progress);
        // A non-seed input makes no progress and uses no energy.
        assertEquals(24, analyzer.energy);
        // with no energy left, redstone in the charge slot starts the scan
        analyzer.inventory[1] = ItemCropSeed.generateItemStack(Crops.weed, 1, 1, 1, 0);
        analyzer.inventory[0] = redstone(1);
        analyzer.energy = 0;
        world.tick();
        assertNull(analyzer.inventory[0]);
        // The redstone is used up within one tick, and the seed left in slot 1 already reads scan
        // level 1.
        assertEquals(1, ((ICropSeed) seed.func_77973_b()).getScannedFromStack(analyzer.inventory[1]));
    }

    @Test
    void electrolyzerStoresAndReturnsTheEnergyOfAPersonalStorage() {
        TileEntityElectrolyzer electrolyzer = place(world, POS, "machine_lv", 8);
        electrolyzer.setActive(true);
        electrolyzer.onNetworkUpdate("isActive");
        // An isActive update starts the sound source, and an inactive one stops it.
        assertTrue(electrolyzer.source.isPlaying());
        electrolyzer.setActive(false);
        electrolyzer.onNetworkUpdate("isActive");
        assertFalse(electrolyzer.source.isPlaying());

        // its owner places the MFE type of the item's list beside it
        EntityPlayerMP owner = new EntityPlayerMP(world, "Owner");
        ItemBlockPersonal personal = (ItemBlockPersonal) Item.func_111206_d("ic2:personal");
        List<ItemStack> types = new ArrayList<ItemStack>();
        // The item lists its subtypes, and entry 2 is placed west by the owner, who is recorded by
        // UUID.
        personal.func_150895_a(personal, null, types);
        TileEntityPersonalEnergyStorage storage = place(owner, POS.func_177972_a(EnumFacing.WEST), types.get(2));
        assertEquals(owner.func_110124_au(), storage.owner);
        assertEquals(128, storage.getProcessRate());
        storage.energy = 570000;
        electrolyzer.inventory[0] = Ic2Items.waterCell.func_77946_l();
        tick(world, 16 + 157);
        assertTrue(StackUtil.isStackEqual(electrolyzer.inventory[1], Ic2Items.electrolyzedWaterCell));
        // For 157 ticks the storage gave 128 EU a tick: 157 × 128 = 20096.
        assertEquals(570000 - 157 * 128, storage.energy);
        storage.energy = 120000;
        // the 96 EU drawn beyond the recipe go back first
        tick(world, 2);
        // With the cell done, the electrolyzer turns it back into a water cell and holds 16000 EU.
        // The next tick returns 96 + 128 to the storage.
        assertEquals(16000, electrolyzer.energy);
        assertTrue(StackUtil.isStackEqual(electrolyzer.inventory[0], Ic2Items.waterCell));
        world.tick();
        assertEquals(120000 + 96 + 128, storage.energy);
        electrolyzer.inventory[1] = Ic2Items.magnet.func_77946_l();
        // With the output slot taken by an unrelated item, canPower returns false.
        assertFalse(electrolyzer.canPower());

        IBlockState state = world.func_180495_p(storage.func_174877_v());
        // The block drops the same type that was placed.
        assertTrue(StackUtil.isStackEqual(types.get(2), state.func_177230_c().getDrops(world, storage.func_174877_v(), state, 0).get(0), false, false));
        EntityPlayerMP player = holding(world, Ic2Items.wrench.func_77946_l());
        on(player, storage.func_174877_v(), storage.getFacing());
        // Using the wrench drops the storage as an item whose lang component is personalMFE.
        assertSame(Ic2BlockLang.personalMFE, personal.getLangComponent(entities(world, EntityItem.class).get(0).func_92059_d()));
        tick(world, 16);
        // With the storage gone, the electrolyzer is inactive within 16 ticks.
        assertFalse(electrolyzer.getActive());
    }

    @Test
    void magnetizerRaisesFencesAndTakesAnOverclocker() {
        TileEntityMagnetizer magnetizer = place(world, POS, "machine_lv", 10);
        for (int i = 1; i <= 5; i++) world.func_175656_a(POS.func_177981_b(i), Ic2States.ironFence);
        for (int i = 0; i < 4; i++) magnetizer.injectEnergy(EnumFacing.UP, 32, 32);
        // 4 × 32 = 128 was offered but only 100 is stored.
        assertEquals(100, magnetizer.energy);
        world.func_175656_a(POS.func_177972_a(EnumFacing.EAST), Blocks.field_150451_bX.func_176223_P());
        world.tick();
        // While the block to the east is present, a tick leaves the fences unchanged.
        assertSame(Ic2States.ironFence, world.func_180495_p(POS.func_177981_b(1)));
        world.func_175698_g(POS.func_177972_a(EnumFacing.EAST));
        tick(world, 21);
        for (int i = 1; i <= 5; i++) assertEquals(15, Ic2States.ironFence.func_177230_c().func_176201_c(world.func_180495_p(POS.func_177981_b(i))));
        // Once it is removed, 21 ticks raise all five fences to meta 15, using 100 - 25 = 75 EU.
        assertEquals(25, magnetizer.energy);

        EntityPlayerMP player = new EntityPlayerMP(world, "Tinker");
        IBlockState state = world.func_180495_p(POS);
        ItemStack stick = new ItemStack(Items.field_151055_y);
        player.func_184611_a(EnumHand.MAIN_HAND, stick);
        assertFalse(state.func_177230_c().func_180639_a(world, POS, state, player, EnumHand.MAIN_HAND, stick, EnumFacing.UP, 0, 0, 0));
        ItemStack upgrades = StackUtil.copyWithSize(Ic2Items.overClockerUpgrade, 2);
        player.func_184611_a(EnumHand.MAIN_HAND, upgrades);
        // A plain item in hand is not taken, but a stack of two overclockers is, and one of them
        // is used.
        assertTrue(state.func_177230_c().func_180639_a(world, POS, state, player, EnumHand.MAIN_HAND, upgrades, EnumFacing.UP, 0, 0, 0));
        assertEquals(1, upgrades.field_77994_a);
        assertFalse(magnetizer.onRightClick(player, EnumHand.MAIN_HAND, EnumFacing.UP, Side.SERVER));
        TileEntityMagnetizer loaded = new TileEntityMagnetizer();
        loaded.func_145839_a(magnetizer.func_189515_b(new NBTTagCompound()));
        // NBT round trip: the copy keeps the storage, input, tier and the overclocker among its
        // drops.
        assertEquals(10000, loaded.maxEnergy);
        assertEquals(128, loaded.maxInput);
        assertEquals(2, loaded.tier);
        assertTrue(StackUtil.isStackEqual(loaded.getDrops().get(0), Ic2Items.overClockerUpgrade));
    }
}
