/*
 * Runs IC2's electric tools in a fresh world: hoe, treetap, wrenches, obscurator, drills,
 * enchantment rules and the electric jetpack. A tool reaches a player through holding(), is filled
 * with charged() and used on a block with on() or in the air with air(); charge() then reads what
 * is left, so costs show up as drops in charge. Key masks sent to IC2.keyboard stay in effect
 * until another packet replaces them, which is why mode switches are followed by a packet of 0 or
 * another mask. Crafting a tool with Items.field_151137_ax yields the variants tested next to the
 * base tools.
 */
package ic2.core.item.tool;

import static ic2.core.item.tool.Use.*;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.item.IMiningDrill;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.resources.BlockRubberWood;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.item.armor.base.ItemArmorElectricJetpackBase;
import ic2.core.item.tool.electric.ItemElectricToolObscurator;
import ic2.core.item.tool.electric.ItemElectricToolPrecisionWrench;
import ic2.core.network.fieldEvents.item.ObscuratorFieldData;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import net.minecraft.block.BlockDirt;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** TOOL-6 to TOOL-9, TOOL-11 and TOOL-12: the tools and the jetpack that run on charge. */
class ElectricToolsTest {
    /**
     * Each test method runs on its own instance, so it gets a new world.
     */
    WorldServer world = StandInServer.newWorld();
    BlockPos pos = new BlockPos(0, 64, 0);

    @Test
    void hoeTillsForChargeAndPaysForBrokenBlocks() {
        world.func_175656_a(pos, Blocks.field_150349_c.func_176223_P());
        EntityPlayerMP player = holding(world, Ic2Items.electricHoe.func_77946_l());
        // An uncharged hoe passes and leaves the block as it was.
        assertEquals(EnumActionResult.PASS, on(player, pos, EnumFacing.UP));
        assertEquals(Blocks.field_150349_c, world.func_180495_p(pos).func_177230_c());
        ItemStack hoe = charged(player.func_184614_ca());
        // Once charged, the hoe turns the block into Blocks.field_150458_ak and coarse dirt into
        // plain dirt; after those two uses the charge reads 9900.
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.UP));
        assertEquals(Blocks.field_150458_ak, world.func_180495_p(pos).func_177230_c());
        world.func_175656_a(pos, Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT));
        on(player, pos, EnumFacing.UP);
        assertEquals(BlockDirt.DirtType.DIRT, world.func_180495_p(pos).func_177229_b(BlockDirt.field_176386_a));
        assertEquals(9900, charge(hoe));
        // The two func_179218_a calls, one for each block state, take 50 charge together, 9900 to
        // 9850.
        hoe.func_77973_b().func_179218_a(hoe, world, Blocks.field_150348_b.func_176223_P(), pos, player);
        hoe.func_77973_b().func_179218_a(hoe, world, Blocks.field_150328_O.func_176223_P(), pos, player);
        assertEquals(9850, charge(hoe));
    }

    @Test
    void electricTreetapPaysPerResinAndCanPutItInTheInventory() {
        world.func_175656_a(pos, Ic2States.rubberWood.func_177226_a(BlockRubberWood.resin, true).func_177226_a(BlockRubberWood.collectable, true));
        EntityPlayerMP player = holding(world, Ic2Items.electricTreeTap.func_77946_l());
        // The face is read from the placed block state, so the click lands on the side that holds
        // the resin.
        EnumFacing side = world.func_180495_p(pos).func_177229_b(BlockRubberWood.resinFacing);
        // Uncharged, the tap passes without taking resin.
        assertEquals(EnumActionResult.PASS, on(player, pos, side));
        // From here on the tap is the one crafted from the charged tap and Items.field_151137_ax.
        ItemStack tap = craft(grid(charged(player.func_184614_ca()), new ItemStack(Items.field_151137_ax)));
        player.func_184611_a(EnumHand.MAIN_HAND, tap);
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, side));
        // One harvest leaves 9950 charge; none of the resin drops into the world, and inventory
        // slot 1 holds it.
        assertEquals(9950, charge(tap));
        assertEquals(0, dropped(world, Ic2Items.stickyResin));
        assertTrue(player.field_71071_by.func_70301_a(1).func_77969_a(Ic2Items.stickyResin));
    }

    @Test
    void wrenchesTurnAndTakeOffMachinesForCharge() {
        TileEntityMachine canner = place(world, "ic2:machine_lv", 6, pos);
        EntityPlayerMP player = holding(world, Ic2Items.precisionWrench.func_77946_l());
        // The precision wrench is still uncharged here, so the machine keeps facing NORTH.
        on(player, pos, EnumFacing.EAST);
        assertEquals(EnumFacing.NORTH, canner.getFacing());
        player.func_184611_a(EnumHand.MAIN_HAND, charged(Ic2Items.electricWrench.func_77946_l()));
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.EAST));
        assertEquals(EnumFacing.EAST, canner.getFacing());
        // The charged electric wrench turns the machine to EAST, leaving 11950 charge.
        assertEquals(11950, charge(player.func_184614_ca()));
        // Key mask 1 << 3 held through an air use switches on lossless mode, as the chat key
        // shows; the packet of 0 then releases the key so the next use acts on the machine.
        IC2.keyboard.onKeyPacket(player, 1 << 3);
        air(player);
        assertEquals("itemInfo.losslessWrenchModeOn.name", lastChat(player));
        IC2.keyboard.onKeyPacket(player, 0);
        // In lossless mode the wrench takes the machine off: the block becomes air and exactly one
        // machine_lv item of metadata 6 drops.
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.EAST));
        assertTrue(world.func_175623_d(pos));
        assertEquals(1, dropped(world, new ItemStack(block("ic2:machine_lv"), 1, 6)));
        // The precision wrench crafted with Items.field_151137_ax keeps LossUses at 30 after
        // onLossPrevented and can still override the loss chance.
        ItemStack lossless = craft(grid(Ic2Items.precisionWrench.func_77946_l(), new ItemStack(Items.field_151137_ax)));
        ItemElectricToolPrecisionWrench precision = (ItemElectricToolPrecisionWrench) lossless.func_77973_b();
        StackUtil.getOrCreateNbtData(lossless).func_74768_a("LossUses", 30);
        precision.onLossPrevented(player, lossless);
        assertTrue(precision.canOverrideLossChance(lossless) && StackUtil.getNbtData(lossless).func_74762_e("LossUses") == 30);
    }

    @Test
    void obscuratorStoresACopyAndPutsItOnAWall() {
        world.func_175656_a(pos, Ic2States.cfWallSilver);
        EntityPlayerMP player = holding(world, charged(Ic2Items.obscurator.func_77946_l()));
        ItemStack tool = player.func_184614_ca();
        ItemElectricToolObscurator item = (ItemElectricToolObscurator) tool.func_77973_b();
        // With nothing copied yet, the obscurator passes.
        assertEquals(EnumActionResult.PASS, on(player, pos, EnumFacing.UP));
        ObscuratorFieldData copy = new ObscuratorFieldData(EnumHand.MAIN_HAND, EnumFacing.NORTH, Blocks.field_150348_b.func_176223_P(), Blocks.field_150348_b.func_176223_P(), new int[] {-1, 5});
        // The same copy event is sent twice; one block is stored, and the charge reads 90000
        // afterwards.
        item.onNetworkEvent(tool, player, copy);
        item.onNetworkEvent(tool, player, copy);
        assertSame(Blocks.field_150348_b, item.getBlock(tool));
        assertEquals(90000, charge(tool));
        // Applying the copy to the top face fills storage entry 1, the index of UP, and leaves
        // entry 0 with the wall's own state; the application costs 1500, 90000 to 88500.
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.UP));
        assertSame(Blocks.field_150348_b.func_176223_P(), ((TileEntityTexturedWall) world.func_175625_s(pos)).getStorage().getEntry(1).getModelState());
        assertSame(Ic2States.cfWallSilver, ((TileEntityTexturedWall) world.func_175625_s(pos)).getStorage().getEntry(0).getModelState());
        assertEquals(88500, charge(tool));
        // a cable's face takes it too; both keep their copied faces through NBT
        world.func_175656_a(pos.func_177977_b(), Ic2States.copperCable);
        assertEquals(EnumActionResult.SUCCESS, on(player, pos.func_177977_b(), EnumFacing.NORTH));
        TileEntityTexturedWall wall = new TileEntityTexturedWall();
        // Both tiles are written to NBT and read into new tiles, so the checks below see saved
        // state.
        wall.func_145839_a(world.func_175625_s(pos).func_189515_b(new NBTTagCompound()));
        TileEntityCable cable = new TileEntityCable();
        cable.func_145839_a(world.func_175625_s(pos.func_177977_b()).func_189515_b(new NBTTagCompound()));
        assertSame(Blocks.field_150348_b.func_176223_P(), wall.getStorage().getEntry(1).getModelState());
        assertSame(Ic2States.cfWallSilver, wall.getStorage().getEntry(0).getModelState());
        // The cable's NORTH face, entry 2, keeps the copied state and the colour multiplier {-1,
        // 5} sent in the event, while entry 1 stays null.
        assertSame(Blocks.field_150348_b.func_176223_P(), cable.getStorage().getEntry(2).getModelState());
        assertArrayEquals(new int[] {-1, 5}, cable.getStorage().getEntry(2).getColorMultiplier());
        assertNull(cable.getStorage().getEntry(1));
        // Mask 1 << 3 with an air use sets the stored rotations to {1, 0}.
        IC2.keyboard.onKeyPacket(player, 1 << 3);
        air(player);
        assertArrayEquals(new byte[] {1, 0}, item.getRotations(tool));
        IC2.keyboard.onKeyPacket(player, 0);
        // Clicking the block above the wall, where this test placed nothing, fails.
        assertEquals(EnumActionResult.FAIL, on(player, pos.func_177984_a(), EnumFacing.UP));
    }

    @Test
    void drillDigsForChargeAtItsLevelAndSwitchesDirtMode() {
        EntityPlayerMP player = holding(world, Ic2Items.electricDrill.func_77946_l());
        ItemStack drill = player.func_184614_ca(), diamond = charged(Ic2Items.diamondDrill.func_77946_l());
        // Uncharged, the drill works Blocks.field_150348_b at speed 1.0 and charged at 8.0, while
        // the diamond drill reaches 16.0 on Blocks.field_150346_d.
        assertEquals(1.0F, drill.func_77973_b().func_150893_a(drill, Blocks.field_150348_b.func_176223_P()));
        charged(drill);
        assertEquals(8.0F, drill.func_77973_b().func_150893_a(drill, Blocks.field_150348_b.func_176223_P()));
        assertEquals(16.0F, diamond.func_77973_b().func_150893_a(diamond, Blocks.field_150346_d.func_176223_P()));
        // After one func_179218_a call the drill reads 9950.
        drill.func_77973_b().func_179218_a(drill, world, Blocks.field_150348_b.func_176223_P(), pos, player);
        assertEquals(9950, charge(drill));
        world.func_175656_a(pos, Blocks.field_150343_Z.func_176223_P());
        IMiningDrill miner = (IMiningDrill) drill.func_77973_b();
        // Only the diamond drill may mine the obsidian placed here, and the plain drill counts as
        // a basic drill.
        assertFalse(miner.canMineBlock(drill, world.func_180495_p(pos), world, pos));
        assertTrue(miner.canMineBlock(diamond, world.func_180495_p(pos), world, pos));
        assertTrue(miner.isBasicDrill(drill));
        player.func_184611_a(EnumHand.MAIN_HAND, diamond);
        // Mask 1 << 3 with an air use switches the diamond drill's mode, which lowers its speed on
        // Blocks.field_150346_d from 16.0 to 2.0.
        IC2.keyboard.onKeyPacket(player, 1 << 3);
        assertEquals(EnumActionResult.SUCCESS, air(player));
        assertEquals("itemInfo.enableDrillMode.name", lastChat(player));
        assertEquals(2.0F, diamond.func_77973_b().func_150893_a(diamond, Blocks.field_150346_d.func_176223_P()));
        // The diamond drill crafted with Items.field_151137_ax reaches 60.0 on
        // Blocks.field_150348_b.
        ItemStack rockcutter = craft(grid(diamond, new ItemStack(Items.field_151137_ax)));
        assertEquals(60.0F, rockcutter.func_77973_b().func_150893_a(rockcutter, Blocks.field_150348_b.func_176223_P()));
        // With mask 1 held, the use passes before a scanner, an ore value and the probe text are
        // set up.
        IC2.keyboard.onKeyPacket(player, 1);
        assertEquals(EnumActionResult.PASS, on(player, pos, EnumFacing.UP));
        ItemStack scanner = charged(Ic2Items.scanner.func_77946_l());
        player.field_71071_by.func_70299_a(1, scanner);
        // The obsidian is given ore value 9, and the probe message text is replaced and reloaded
        // so lastChat returns one plain formatted line.
        ClassicRecipes.oreRegistry.registerValueableOre(Blocks.field_150343_Z, 9);
        I18n.entries.put(Ic2InfoLang.drillProbeResult.getUnlocalizedFully(), "%s deep, %s");
        Ic2InfoLang.drillProbeResult.reload();
        // With those in place the probe succeeds and leaves the scanner at 9950.
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.UP));
        assertEquals(9950, charge(scanner));
        // the clicked obsidian, worth 9, is one of the 45 blocks 5 deep under the face
        assertEquals("5 deep, 200", lastChat(player));
    }

    @Test
    void enchantmentsFollowEachToolsTypeSpecialsAndExclusions() {
        ItemStack hoe = Ic2Items.electricHoe, wrench = Ic2Items.electricWrench, drill = Ic2Items.electricDrill, jetpack = Ic2Items.electricJetpack;
        // Each tool accepts or refuses table enchantments by its own rules; the plain
        // Ic2Items.wrench refuses the enchantment that the electric wrench accepts.
        assertTrue(hoe.func_77973_b().canApplyAtEnchantingTable(hoe, Enchantments.field_185308_t));
        assertFalse(hoe.func_77973_b().canApplyAtEnchantingTable(hoe, Enchantments.field_185305_q));
        assertTrue(drill.func_77973_b().canApplyAtEnchantingTable(drill, Enchantments.field_185305_q));
        assertTrue(wrench.func_77973_b().canApplyAtEnchantingTable(wrench, Enchantments.field_185307_s));
        assertFalse(wrench.func_77973_b().canApplyAtEnchantingTable(wrench, Enchantments.field_185296_A));
        assertFalse(jetpack.func_77973_b().canApplyAtEnchantingTable(jetpack, Enchantments.field_92091_k));
        assertFalse(Ic2Items.wrench.func_77973_b().canApplyAtEnchantingTable(Ic2Items.wrench, Enchantments.field_185307_s));
    }

    @Test
    void jetpackLiftsWhileJumpIsHeldAndCarriesArmour() {
        EntityPlayerMP player = holding(world, null);
        ItemStack jetpack = charged(Ic2Items.electricJetpack.func_77946_l());
        // The jetpack goes into armour slot 2, and the player starts with a fall distance of 3.
        player.field_71071_by.field_70460_b[2] = jetpack;
        player.field_70143_R = 3.0F;
        // Holding mask 1 << 4 through one update lifts the player, clears the fall distance and
        // leaves 29992 charge.
        IC2.keyboard.onKeyPacket(player, 1 << 4);
        player.func_70071_h_();
        assertTrue(player.field_70181_x > 0);
        assertEquals(0.0F, player.field_70143_R);
        assertEquals(29992, charge(jetpack));
        // After func_70095_a(true) the next update leaves vertical motion at 0, and the jetpack's
        // use counter reads 1.
        player.func_70095_a(true);
        player.func_70071_h_();
        assertEquals(0.0D, player.field_70181_x);
        assertEquals(1, ((ItemArmorElectricJetpackBase) jetpack.func_77973_b()).getJetpackUse(jetpack));
        // With the key released, one more update still costs charge, 29992 to 29988.
        IC2.keyboard.onKeyPacket(player, 0);
        player.func_70071_h_();
        assertEquals(29988, charge(jetpack));
        // A helmet of metadata 5 is stored on the jetpack, which then shows 2 armour points for
        // slot 2, and a 10-point hit lowers health below 20.
        ItemArmorElectricJetpackBase.addJetpackArmor(jetpack, new ItemStack(Items.field_151169_ag, 1, 5));
        assertEquals(2, ((ItemArmorElectricJetpackBase) jetpack.func_77973_b()).getArmorDisplay(player, jetpack, 2));
        player.func_70097_a(new DamageSource("generic"), 10.0F);
        assertTrue(player.func_110143_aJ() < 20.0F);
        // the worn helmet takes its share of the hit, and keeps the wear
        assertEquals(6, ItemArmorElectricJetpackBase.getArmor(jetpack).func_77952_i());
    }
}
