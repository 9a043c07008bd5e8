/*
 * Runs each hand tool and dynamite through the same paths the game uses, by way of the static
 * helpers in Use. holding or client builds a player with the stack in the main hand, and on and
 * air drive a block click or an air use. The assertions then read back the result, the last chat
 * key, stack counts, damage values, block states and tile data. Each test works in its own world,
 * except the transmitter test, which uses the shared overworld, and the machine-tool test, which
 * puts a client player into the shared Minecraft instance and clears it at its end. The dynamite
 * and treetap tests call tick so that thrown dynamite clears blocks and a tapped spot becomes
 * collectable again.
 */
package ic2.core.item.tool;

import static ic2.core.item.tool.Use.*;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.tile.ITeleporterTarget.TeleporterTarget;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.machine.high.TileEntityTeleporter;
import ic2.core.block.misc.BlockExplosive;
import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.block.resources.BlockRubberWood;
import ic2.core.entity.explosion.EntityDynamite;
import ic2.core.item.armor.ItemArmorCFPack;
import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerComparatorTool;
import ic2.core.item.inv.inventories.InventoryComparatorTool;
import ic2.core.item.inv.inventories.InventoryMachineTool;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** TOOL-1 to TOOL-5 and TOOL-13: the hand tools and dynamite, held by a player in a world of the started mod. */
class HandToolsTest {
    /**
     * JUnit Jupiter builds a new test instance for each test method by default, so each test gets
     * a fresh world from StandInServer.newWorld() and no block placed in one test carries over to
     * another.
     */
    WorldServer world = StandInServer.newWorld();
    BlockPos pos = new BlockPos(0, 64, 0);

    /**
     * Linking takes three clicks. The first teleporter clicked is stored in the transmitter,
     * clicking it again only reports the same target, and clicking a second teleporter links the
     * two both ways and reports an updated target.
     */
    @Test
    void transmitterLinksTwoTeleportersBothWays() {
        // Both teleporters go into the shared overworld, not this instance's world, and a and b
        // differ by ten on x.
        WorldServer overworld = StandInServer.overworld();
        BlockPos a = new BlockPos(500, 70, 500), b = new BlockPos(510, 70, 500);
        // Meta 2 of ic2:machine_hv must yield a TileEntityTeleporter, since place casts the tile
        // unchecked and this assignment would throw ClassCastException otherwise.
        TileEntityTeleporter first = place(overworld, "ic2:machine_hv", 2, a), second = place(overworld, "ic2:machine_hv", 2, b);
        EntityPlayerMP player = holding(overworld, Ic2Items.frequencyTransmitter.func_77946_l());
        // A click at another position than the teleporter passes, so the transmitter acts only on
        // a teleporter.
        assertEquals(EnumActionResult.PASS, on(player, a.func_177977_b(), EnumFacing.UP));
        assertEquals(EnumActionResult.SUCCESS, on(player, a, EnumFacing.UP));
        assertEquals("itemInfo.freqTransmitterSetTarget.name", lastChat(player));
        on(player, a, EnumFacing.UP);
        assertEquals("itemInfo.freqTransmitterSameTarget.name", lastChat(player));
        on(player, b, EnumFacing.UP);
        assertEquals("itemInfo.freqTransmitterUpdatedTarget.name", lastChat(player));
        assertTrue(second.hasTarget(new TeleporterTarget(first)) && first.hasTarget(new TeleporterTarget(second)));
        TileEntityTeleporter loaded = new TileEntityTeleporter();
        // Writing first into a new compound and reading that into a fresh tile checks that the
        // link survives a save and load.
        loaded.func_145839_a(first.func_189515_b(new NBTTagCompound()));
        assertTrue(loaded.hasTarget(new TeleporterTarget(second)));
        // With the flag set by func_70095_a(true), an air use clears the stored target, so
        // TargetSet reads false and the clear message is the last chat.
        player.func_70095_a(true);
        air(player);
        assertFalse(StackUtil.getNbtData(player.func_184614_ca()).func_74767_n("TargetSet"));
        assertEquals("itemInfo.freqTransmitterClear.name", lastChat(player));
    }

    @Test
    void machineToolTogglesItsModeAndOpensTheMachinesScreens() {
        TileEntityMachine machine = place(world, "ic2:machine_lv2", 2, pos);
        // client() also stores this player in the shared Minecraft instance, which screen() and
        // press() read.
        EntityPlayerSP player = client(world, Ic2Items.machineTool.func_77946_l());
        ItemStack tool = player.func_184614_ca();
        assertEquals(EnumActionResult.PASS, on(player, pos.func_177984_a(), EnumFacing.UP));
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.UP));
        // The open container's holder wraps the very handler object the machine uses.
        assertSame(machine.getHandler(), ((InventoryMachineTool) ((ContainerComponent<?>) player.field_71070_bA).getGuiHolder()).handler);
        // the screen's five slots are the machine's upgrade slots, which take no plain item
        assertTrue(screen() instanceof GuiComponentContainer);
        assertEquals(5, ((ContainerComponent<?>) player.field_71070_bA).guiInventorySize());
        // Setting the tool into the machine's upgrade slot 4 shows up at once in container slot 4,
        // so the container's slots read the handler directly. The slot is emptied again
        // afterwards.
        machine.getHandler().getUpgradeSlots().setStackInSlot(4, tool);
        assertSame(tool, player.field_71070_bA.func_75139_a(4).func_75211_c());
        assertFalse(player.field_71070_bA.func_75139_a(0).func_75214_a(new ItemStack(Blocks.field_150346_d)));
        machine.getHandler().getUpgradeSlots().setStackInSlot(4, null);
        assertEquals(EnumActionResult.PASS, air(player));
        // With only bit 3 of the key mask held, the next air use switches to comparator mode. The
        // mask goes back to 0 afterwards so that the following click is a plain one.
        IC2.keyboard.onKeyPacket(player, 1 << 3);
        air(player);
        assertEquals("itemInfo.machineToolComparatorMode.name", lastChat(player));
        IC2.keyboard.onKeyPacket(player, 0);
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.UP));
        InventoryComparatorTool screen = ((ContainerComparatorTool) player.field_71070_bA).getGuiHolder();
        // The comparator screen offers two modes, and button 1 only changes Selected in the
        // screen's own data.
        assertEquals(2, screen.data.func_74762_e("Modes"));
        press(1);
        assertEquals(1, screen.data.func_74762_e("Selected"));
        // a reply for another machine changes nothing
        NBTTagCompound reply = new NBTTagCompound();
        reply.func_74757_a("Server", true);
        // This Pos has y 65 while the machine sits at y 64, so the packet names a position that
        // does not match.
        reply.func_74783_a("Pos", new int[] {0, 65, 0});
        reply.func_74782_a("Data", screen.data);
        ((ItemMachineTool) tool.func_77973_b()).onNetworkEvent(tool, player, new NBTFieldPacket(reply));
        // The machine's saved Selected is still 0, so neither the screen's choice nor the
        // mismatched reply has reached it.
        NBTTagCompound saved = new NBTTagCompound();
        machine.getManager().writeToNBT(saved);
        assertEquals(0, saved.func_74762_e("Selected"));
        // Button 2 carries the screen's selection to the machine: its saved Selected becomes 1 and
        // the saved-data message is sent.
        press(2);
        machine.getManager().writeToNBT(saved);
        assertEquals(1, saved.func_74762_e("Selected"));
        assertEquals("itemInfo.machineToolSavedData.name", lastChat(player));
        // Clears the client player that client() installed, so later tests do not see it.
        Minecraft.func_71410_x().field_71439_g = null;
    }

    /**
     * Dynamite is placed from a stack, linked to the remote stick by stick, and set off from the
     * air. Sticky dynamite is then thrown, once with a normal player and once with the
     * capabilities flag set.
     */
    @Test
    void dynamiteIsPlacedLinkedAndSetOffByTheRemoteOrThrown() {
        world.func_175656_a(pos, Blocks.field_150346_d.func_176223_P());
        // Three sticks in hand: placing one on the block at pos drops the count to 2.
        EntityPlayerMP player = holding(world, StackUtil.copyWithSize(Ic2Items.dynamite, 3));
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.UP));
        assertEquals(2, player.func_184614_ca().field_77994_a);
        BlockPos stick = pos.func_177984_a();
        assertEquals(Ic2States.dynamite, world.func_180495_p(stick));
        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.dynamiteRemote.func_77946_l());
        // Clicking a placed stick with the remote sets its types value to 3 and raises the
        // remote's damage to 1. The damage tracks the link count and falls back to 0 after
        // detonation.
        assertEquals(EnumActionResult.SUCCESS, on(player, stick, EnumFacing.UP));
        assertEquals(3, (int) world.func_180495_p(stick).func_177229_b(BlockExplosive.types));
        assertEquals(1, player.func_184614_ca().func_77952_i());
        assertEquals(EnumActionResult.PASS, air(player));
        // A second stick, set directly as a block state east of the first, is linked the same way.
        BlockPos other = stick.func_177972_a(EnumFacing.EAST);
        world.func_175656_a(other, Ic2States.dynamite);
        on(player, other, EnumFacing.UP);
        air(player);
        // A repeat click on the first stick turns its types value to 2 while other keeps 3, so the
        // click acts on the clicked stick alone.
        on(player, stick, EnumFacing.UP);
        assertEquals(2, (int) world.func_180495_p(stick).func_177229_b(BlockExplosive.types));
        assertEquals(EnumActionResult.PASS, air(player));
        assertEquals(3, (int) world.func_180495_p(other).func_177229_b(BlockExplosive.types));
        // After one more click on stick, a second air use in a row returns SUCCESS. Both blocks
        // turn to air and two EntityDynamite exist, one per stick.
        on(player, stick, EnumFacing.UP);
        air(player);
        assertEquals(EnumActionResult.SUCCESS, air(player));
        assertTrue(world.func_175623_d(stick) && world.func_175623_d(other));
        assertEquals(0, player.func_184614_ca().func_77952_i());
        assertEquals(2, entities(world, EntityDynamite.class).size());
        // Within 20 ticks the thrown entities clear the block at pos that held the first stick.
        tick(world, 20);
        assertTrue(world.func_175623_d(pos));
        player.func_184611_a(EnumHand.MAIN_HAND, StackUtil.copyWithSize(Ic2Items.stickyDynamite, 2));
        // Sticky dynamite passes on a block click but is thrown by an air use: the count drops
        // from 2 to 1, and the single EntityDynamite shows the earlier two are gone.
        assertEquals(EnumActionResult.PASS, on(player, pos.func_177977_b(), EnumFacing.UP));
        assertEquals(EnumActionResult.SUCCESS, air(player));
        assertEquals(1, player.func_184614_ca().field_77994_a);
        assertEquals(1, entities(world, EntityDynamite.class).size());
        // With field_75098_d set on field_71075_bZ, a throw leaves the stack count at 1.
        player.field_71075_bZ.field_75098_d = true;
        air(player);
        assertEquals(1, player.func_184614_ca().field_77994_a);
    }

    /**
     * The spot faces NORTH, so a tap on EAST passes. A tap on NORTH drops 1 to 3 resin, raises the
     * tap's damage to 1 and clears collectable.
     */
    @Test
    void treetapTakesResinFromTheSpotsSideAndFitsABarrel() {
        world.func_175656_a(pos, Ic2States.rubberWood.func_177226_a(BlockRubberWood.resin, true).func_177226_a(BlockRubberWood.resinFacing, EnumFacing.NORTH).func_177226_a(BlockRubberWood.collectable, true));
        EntityPlayerMP player = holding(world, Ic2Items.treeTap.func_77946_l());
        assertEquals(EnumActionResult.PASS, on(player, pos, EnumFacing.EAST));
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.NORTH));
        int resin = dropped(world, Ic2Items.stickyResin);
        assertTrue(resin >= 1 && resin <= 3);
        assertEquals(1, player.func_184614_ca().func_77952_i());
        assertFalse(world.func_180495_p(pos).func_177229_b(BlockRubberWood.collectable));
        // an unready spot whose two rolls (seeded) both miss gives nothing and costs nothing
        world.field_73012_v.setSeed(2);
        assertEquals(EnumActionResult.PASS, on(player, pos, EnumFacing.NORTH));
        assertEquals(1, player.func_184614_ca().func_77952_i());
        // After 101 ticks the spot reads collectable again.
        tick(world, 101);
        assertTrue(world.func_180495_p(pos).func_177229_b(BlockRubberWood.collectable));
        BlockPos at = pos.func_177982_a(3, 0, 0);
        world.func_175656_a(at, Ic2States.barrel);
        // The barrel refuses the tap that already has damage 1, and a fresh tap on UP also passes.
        // Only a fresh tap on NORTH fits: it stores NORTH's horizontal index as treeTabSide and
        // leaves the hand empty.
        assertEquals(EnumActionResult.PASS, on(player, at, EnumFacing.NORTH));
        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.treeTap.func_77946_l());
        assertEquals(EnumActionResult.PASS, on(player, at, EnumFacing.UP));
        assertEquals(EnumActionResult.SUCCESS, on(player, at, EnumFacing.NORTH));
        assertEquals(EnumFacing.NORTH.func_176736_b(), ((TileEntityBarrel) world.func_175625_s(at)).treeTabSide);
        assertNull(player.func_184614_ca());
    }

    @Test
    void sprayerFillsThirteenBlocksAwayFromThePlayer() {
        world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        EntityPlayerMP player = holding(world, Ic2Items.cfSprayer.func_77946_l());
        assertEquals(EnumActionResult.SUCCESS, on(player, pos, EnumFacing.UP));
        int foam = 0;
        // Scans a 29 by 31 by 29 box around pos, counting foam and checking that every foam block
        // has z of 0 or more.
        for (int x = -14; x <= 14; x++) for (int y = 50; y <= 80; y++) for (int z = -14; z <= 14; z++) {
            if (world.func_180495_p(new BlockPos(x, y, z)) == Ic2States.constructionFoam) {
                foam++;
                assertTrue(z >= 0);
            }
        }
        assertEquals(13, foam);
        // One spray leaves the sprayer at damage 100.
        assertEquals(100, player.func_184614_ca().func_77952_i());
        // With yaw -270, a click on the block 20 along -x puts foam on that block but not on its
        // east neighbour, so the yaw decides which way the fill spreads.
        player.field_70177_z = -270.0F;
        BlockPos west = pos.func_177982_a(-20, 0, 0);
        on(player, west, EnumFacing.UP);
        assertEquals(Ic2States.constructionFoam, world.func_180495_p(west));
        assertNotEquals(Ic2States.constructionFoam, world.func_180495_p(west.func_177972_a(EnumFacing.EAST)));
        // At damage 1590 the sprayer alone fails. With a pack holding 20 foam in the chest slot
        // the same click succeeds, the pack drops to 7 (20 minus the 13 blocks sprayed), and the
        // sprayer stays at 1590.
        player.func_184614_ca().func_77964_b(1590);
        assertEquals(EnumActionResult.FAIL, on(player, pos.func_177982_a(5, 0, 5), EnumFacing.UP));
        ItemStack pack = Ic2Items.cfPack.func_77946_l();
        ItemArmorCFPack item = (ItemArmorCFPack) pack.func_77973_b();
        item.fillFoam(pack, 20);
        player.field_71071_by.field_70460_b[EntityEquipmentSlot.CHEST.func_188454_b()] = pack;
        assertEquals(EnumActionResult.SUCCESS, on(player, pos.func_177982_a(5, 0, 5), EnumFacing.UP));
        assertEquals(7, item.getFoam(pack));
        assertEquals(1590, player.func_184614_ca().func_77952_i());
    }
}
