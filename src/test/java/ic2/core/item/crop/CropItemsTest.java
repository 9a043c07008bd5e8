/*
 * Covers crop seeds, crop sticks, the crop analyzer and its breeder mode, using a world with a
 * player. A seed's stats and scan level ride in its data and follow it into the planted crop tile
 * and back through a save and load. Sticks must go on farmland, and their ground readings add up
 * from farmland, biome and soil registrations. The analyzer spends a battery's charge to raise a
 * seed's scan level, and a held key bit switches it to the breeder, whose buttons and network
 * events drive the result list. TestCrop is shared with the seed manager test; wheat and reed are
 * registered once for all tests.
 */
package ic2.core.item.crop;

import static ic2.core.item.misc.MiscItemsTest.*;
import static ic2.core.item.tool.Use.air;
import static ic2.core.item.tool.Use.dropped;
import static ic2.core.item.tool.Use.holding;
import static ic2.core.item.tool.Use.on;
import static ic2.core.item.tool.Use.press;
import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.classic.crops.ICropSoil;
import ic2.api.classic.crops.IFarmland;
import ic2.api.crops.CropCard;
import ic2.api.crops.CropProperties;
import ic2.api.crops.Crops;
import ic2.api.crops.ICropTile;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.block.crop.Ic2Crops;
import ic2.core.block.crop.TileEntityCrop;
import ic2.core.item.base.ElectricItemManagerTest;
import ic2.core.item.inv.container.ContainerCropAnalyzer;
import ic2.core.item.inv.container.ContainerCropBreeder;
import ic2.core.item.inv.inventories.InventoryCropBreeder;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** ITEM-6 to ITEM-8: crop seeds, crop sticks and the crop analyzer. */
public class CropItemsTest {
    /**
     * A crop card with fixed answers: owner "test", the given id and tier, harvest size 1, and one
     * plain item as its gain. The tier is the only thing that sets two cards apart in the breeding
     * ratio checks.
     */
    public static class TestCrop extends CropCard {
        final String id;
        final int tier;

        public TestCrop(String id, int tier) {
            this.id = id;
            this.tier = tier;
        }

        public String getId() { return id; }

        public String getOwner() { return "test"; }

        public CropProperties getProperties() { return new CropProperties(tier); }

        public String getDiscoveredBy() { return "Tester"; }

        public int getOptimalHarvestSize(ICropTile crop) { return 1; }

        public ItemStack getGain(ICropTile crop) { return new ItemStack(Items.field_151055_y); }
    }

    /**
     * Shared by every test; they are registered once in register, so the same two instances must
     * be used throughout.
     */
    static CropCard wheat = new TestCrop("wheat", 1), reed = new TestCrop("reed", 3);

    @BeforeAll
    static void register() {
        StandInServer.boot();
        Crops.instance.registerCrop(wheat);
        Crops.instance.registerCrop(reed);
    }

    /**
     * Calls the held item's use-on-block method directly on the top face, with hit point (0.5, 1,
     * 0.5) and the main hand, and returns its result.
     */
    static EnumActionResult useOn(EntityPlayer player, BlockPos pos) {
        ItemStack stack = player.func_184614_ca();
        return stack.func_77973_b().func_180614_a(stack, player, player.field_70170_p, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F);
    }

    /** Crop sticks placed by the player on farmland at (0,64,0). */
    static BlockPos sticks(EntityPlayer player) {
        BlockPos farmland = new BlockPos(0, 64, 0);
        // The farmland block is set first, because sticks placed on other blocks fail.
        player.field_70170_p.func_175656_a(farmland, Blocks.field_150458_ak.func_176223_P());
        ItemStack held = player.func_184614_ca();
        // Five sticks are held so the next assert can prove exactly one was used; the caller's
        // held stack is put back afterwards.
        player.func_184611_a(EnumHand.MAIN_HAND, StackUtil.copyWithSize(Ic2Items.cropStick, 5));
        assertEquals(EnumActionResult.SUCCESS, useOn(player, farmland));
        assertEquals(4, player.func_184614_ca().field_77994_a);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        // The sticks stand one block above the farmland, and that is the position the tests treat
        // as the crop.
        return farmland.func_177984_a();
    }

    @Test
    void seedIsPlantedOnEmptySticksWithItsStats() {
        // The second stat given to generateItemStack is the gain (6, read back below) and the last
        // is the scan level (1).
        EntityPlayerMP player = holding(StandInServer.newWorld(), ItemCropSeed.generateItemStack(wheat, 5, 6, 7, 1));
        BlockPos crop = sticks(player);
        // Using the seed on the farmland below the sticks does nothing.
        assertEquals(EnumActionResult.PASS, useOn(player, crop.func_177977_b()));
        assertEquals(EnumActionResult.SUCCESS, useOn(player, crop));
        // The one-seed stack is used up when planted.
        assertNull(player.func_184614_ca());
        TileEntityCrop tile = (TileEntityCrop) player.field_70170_p.func_175625_s(crop);
        assertSame(wheat, tile.getCrop());
        assertEquals(1, tile.getCurrentSize());
        assertEquals(1, tile.getScanLevel());
        NBTTagCompound nbt = tile.func_189515_b(new NBTTagCompound());
        TileEntityCrop loaded = new TileEntityCrop();
        loaded.func_145839_a(nbt);
        assertSame(wheat, loaded.getCrop());
        // A save and load round trip must write back identical data.
        assertEquals(nbt, loaded.func_189515_b(new NBTTagCompound()));
        assertEquals(6, nbt.func_74762_e("Gain"));

        player.func_184611_a(EnumHand.MAIN_HAND, ItemCropSeed.generateItemStack(reed, 1, 1, 1, 4));
        // The sticks already hold a crop, so a second seed is refused and the held stack keeps its
        // one seed.
        assertEquals(EnumActionResult.FAIL, useOn(player, crop));
        assertEquals(1, player.func_184614_ca().field_77994_a);
        // The harvest stat is set to 10 before the harvest, which then grants cropBeginner
        // together with the one dropped gain item.
        IC2.achievements.issueStat(player, "cropsHarvested", 10);
        assertEquals(EnumActionResult.SUCCESS, on(player, crop, EnumFacing.UP));
        assertEquals(1, dropped(player.field_70170_p, new ItemStack(Items.field_151055_y)));
        assertTrue(player.func_189102_a(IC2.achievements.getAchievement("cropBeginner")));
    }

    @Test
    void seedKeepsStatsAndScanInItsNbtAndIsNamedByScan() {
        ItemStack seed = ItemCropSeed.generateItemStack(wheat, 5, 6, 7, 1);
        ItemCropSeed item = (ItemCropSeed) seed.func_77973_b();
        assertEquals(6, item.getGainFromStack(seed));
        // At scan level 1 the seed does not stack; after setting the level to 4 it stacks to 64.
        assertEquals(1, seed.func_77976_d());
        // The seed's display name depends on its scan state: it is plain at level 1, unknown for a
        // bare stack with no data, and invalid at -1.
        assertEquals("item.cropSeedItem.name", seed.func_82833_r());
        item.incrementScannedFromStack(seed);
        item.setScannedFromStack(seed, 4);
        assertEquals(64, seed.func_77976_d());
        ItemStack bare = Ic2Items.cropSeed.func_77946_l();
        assertEquals(0, item.getGrowthFromStack(bare));
        assertEquals("item.cropSeedUnknown.name", bare.func_82833_r());
        item.setScannedFromStack(bare, -1);
        assertEquals("item.cropSeedInvalid.name", bare.func_82833_r());
        // The crop's name key is built from its owner and id.
        assertEquals("crop.test.wheat.name", Ic2Crops.instance.getCropName(seed).getLocalized());
        assertSame(Crops.instance, ClassicCrops.instance);
        assertSame(Crops.instance, Ic2Crops.instance);
        assertTrue(Crops.instance.getCrops().contains(Crops.weed));
    }

    @Test
    void sticksGoOnFarmlandAndMeasureTheirGround() {
        EntityPlayerMP player = holding(StandInServer.newWorld(), null);
        World world = player.field_70170_p;
        BlockPos crop = sticks(player);
        assertSame(Ic2States.cropStick, world.func_180495_p(crop));
        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.cropStick.func_77946_l());
        world.func_175656_a(new BlockPos(5, 64, 5), Blocks.field_150348_b.func_176223_P());
        // Sticks are refused on a block that is not farmland.
        assertEquals(EnumActionResult.FAIL, useOn(player, new BlockPos(5, 64, 5)));

        ItemCropStick item = (ItemCropStick) Ic2Items.cropStick.func_77973_b();
        Biome biome = new Biome(true);
        world.setBiome(biome);
        // The biome bonus, farmland and soil registrations below combine into the ground readings
        // checked after them.
        ClassicCrops.instance.registerBiomeBonus(biome, 1, 1);
        ClassicCrops.instance.registerFarmland(Blocks.field_150458_ak.func_176223_P(), new IFarmland() {
            public int getHumidity(World w, BlockPos pos) { return 3; }

            public int getNutrients(World w, BlockPos pos) { return 2; }
        });
        ClassicCrops.instance.registerSoil(Blocks.field_150346_d.func_176223_P(), new ICropSoil() {
            public int getNutrientEffect(World w, BlockPos pos) { return 1; }

            public int getHumidityEffect(World w, BlockPos pos) { return 2; }
        });
        for (int y = 61; y < 64; y++) world.func_175656_a(new BlockPos(0, y, 0), Blocks.field_150346_d.func_176223_P());
        // Stone replaces the lowest of the three soil blocks, so only two soil blocks remain under
        // the farmland.
        world.func_175656_a(new BlockPos(0, 61, 0), Blocks.field_150348_b.func_176223_P());
        // 5 adds up as 2 from the farmland, 1 from the biome, and 1 for each of the two soil
        // blocks. Humidity 8 adds up the same way: 3 + 1 + 2 × 2.
        assertEquals(5, item.getNutriens(world, crop));
        assertEquals(8, item.getHumidity(world, crop));
        // The crop itself fills one of the nine spots: 0 for height, 8 / 2 fresh air, 2 for the sky.
        assertEquals(6, item.getAirQuality(world, crop));
        // High in open air with nothing around, the reading is 10.
        assertEquals(10, item.getAirQuality(world, new BlockPos(20, 124, 20)));
        world.func_175656_a(new BlockPos(20, 130, 20), Blocks.field_150348_b.func_176223_P());
        // A block six above cuts off the sky and takes off 2.
        assertEquals(8, item.getAirQuality(world, new BlockPos(20, 124, 20)));
        // With no farmland under this spot the nutrient reading is 1, the same as the biome bonus
        // alone.
        assertEquals(1, item.getNutriens(world, new BlockPos(20, 124, 20)));
    }

    @Test
    void analyzerScansSeedsWithItsChargeAndSwitchesToTheBreeder() {
        EntityPlayerMP player = holding(StandInServer.newWorld(), Ic2Items.cropAnalyzer.func_77946_l());
        List<String> tooltip = new ArrayList<String>();
        // The tooltip shows the analyzer's current mode and the press-ctrl hint.
        player.func_184614_ca().func_77973_b().func_77624_a(player.func_184614_ca(), player, tooltip, false);
        assertEquals(Arrays.asList("itemInfo.cropAnalyzeMode.name", Ic2Lang.pressCtrl.getLocalized()), tooltip);
        assertEquals(EnumActionResult.SUCCESS, air(player));
        assertTrue(player.field_71070_bA instanceof ContainerCropAnalyzer);
        // The battery goes in slot 2 and the seed in slot 0; after five ticks the scanned seed
        // appears in slot 1.
        place(player, 2, ElectricItemManagerTest.charged(true, 1000));
        place(player, 0, ItemCropSeed.generateItemStack(wheat, 1, 1, 1, 1));
        tick(player.field_70170_p, 5);
        ItemStack scanned = player.field_71070_bA.func_75139_a(1).func_75211_c();
        // The scan raised the seed from level 1 to 2 and emptied the battery.
        assertEquals(2, ((ItemCropSeed) scanned.func_77973_b()).getScannedFromStack(scanned));
        assertEquals(0, ElectricItem.manager.getCharge(player.field_71070_bA.func_75139_a(2).func_75211_c()));
        player.func_71053_j();
        // After closing, the analyzer itself holds 910 of the battery's 1000.
        assertEquals(910, ElectricItem.manager.getCharge(player.func_184614_ca()));

        // With key bit 3 held, using the analyzer flips its Calculator flag and posts one chat
        // message instead of opening a screen. With no keys held, the next use opens the breeder.
        PlayerHandler.getHandlerForPlayer(player).updateKeys(1 << 3);
        air(player);
        assertTrue(StackUtil.getNbtData(player.func_184614_ca()).func_74767_n("Calculator"));
        assertEquals(1, player.chatMessages.size());
        PlayerHandler.getHandlerForPlayer(player).updateKeys(0);
        air(player);
        assertTrue(player.field_71070_bA instanceof ContainerCropBreeder);
    }

    @Test
    void breederButtonsScrollProcessAndClear() {
        // A client-side player is installed as the game's player because the button presses go
        // through the client. It is cleared at the end so later tests do not see it.
        EntityPlayerSP player = new EntityPlayerSP(StandInServer.newWorld(), "Breeder");
        Minecraft.func_71410_x().field_71439_g = player;
        ItemStack analyzer = Ic2Items.cropAnalyzer.func_77946_l();
        StackUtil.getOrCreateNbtData(analyzer).func_74757_a("Calculator", true);
        player.func_184611_a(EnumHand.MAIN_HAND, analyzer);
        air(player);
        ContainerCropBreeder breeder = (ContainerCropBreeder) player.field_71070_bA;
        InventoryCropBreeder inv = breeder.getGuiHolder();
        // Clicking container slot 4 puts a wheat seed into the breeder's first slot.
        breeder.func_184996_a(4, 0, null, player);
        assertSame(wheat, ((ItemCropSeed) inv.getStackInSlot(0).func_77973_b()).getCropFromStack(inv.getStackInSlot(0)));

        press(4);
        ItemStack best = inv.results.getStackInSlot(0);
        assertSame(wheat, ((ItemCropSeed) best.func_77973_b()).getCropFromStack(best));
        // Wheat paired with wheat scores 10 points, the same value calculateRatioFor gives below.
        assertEquals(10, best.func_77978_p().func_74762_e("Points"));
        assertNotNull(inv.results.getStackInSlot(1));
        press(3);
        // Button 3 leaves the best result in place.
        assertSame(best, inv.results.getStackInSlot(0));
        // A custom event sent for a seed item, carrying a single false flag, leaves the results
        // untouched.
        IC2.network.get().initiateCustomClientItemEvent(Ic2Items.cropSeed, new PayloadFieldPacket(new boolean[] {false}, 2));
        assertSame(best, inv.results.getStackInSlot(0));
        // a shift event that lost its amount is dropped
        IC2.network.get().initiateCustomClientItemEvent(player.func_184614_ca(), new PayloadFieldPacket(new boolean[0], 1));
        assertSame(best, inv.results.getStackInSlot(0));
        // Button 5 clears the result list.
        press(5);
        assertNull(inv.results.getStackInSlot(0));

        assertEquals(10, TileEntityCrop.calculateRatioFor(wheat, wheat));
        // Different crops score lower: 3 for reed with wheat, and 0 when a tier-9 crop is
        // involved.
        assertEquals(3, TileEntityCrop.calculateRatioFor(reed, wheat));
        assertEquals(0, TileEntityCrop.calculateRatioFor(reed, new TestCrop("tall", 9)));
        Minecraft.func_71410_x().field_71439_g = null;
    }
}
