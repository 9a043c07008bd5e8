/*
 * Drives the obscurator with click, which goes through the client's player controller, running its
 * half of the click and then the server's. The test checks the block and side stored on the tool,
 * the look drawn onto a textured wall and a copper cable, and the charge spent. A second test
 * calls the tooltip and creative-list methods directly with null as their second argument and
 * compares the lines and stacks they add.
 */
package ic2.core.item.tool;

import static ic2.core.item.tool.Use.*;
import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.item.tool.electric.ItemElectricToolObscurator;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** The tools on the client: the obscurator's copy and draw through the client's click (TOOL-9), tooltips and creative lists. */
class ToolsClientModsTest {
    @Test
    void sneakingClickCopiesTheLookOfABakedBlockAndAPlainClickPutsItOnAWallAndACable() {
        // A world of its own, since this class has no world field.
        WorldServer world = StandInServer.newWorld();
        BlockPos pos = new BlockPos(0, 64, 0), wall = pos.func_177984_a();
        world.func_175656_a(pos, Ic2States.pixelFoam.func_177230_c().func_176203_a(3));
        world.func_175656_a(wall, Ic2States.texturedWall);
        ItemStack tool = charged(Ic2Items.obscurator.func_77946_l());
        EntityPlayerSP player = client(world, tool);
        player.func_70095_a(true);
        // While func_70095_a(true) is in effect, clicks copy. A click at another position than the
        // pixel foam passes.
        assertEquals(EnumActionResult.PASS, click(player, pos.func_177977_b(), EnumFacing.UP));
        // Copying stores pixel foam's block and the clicked side UP on the tool and leaves 90000
        // charge.
        assertEquals(EnumActionResult.SUCCESS, click(player, pos, EnumFacing.UP));
        ItemElectricToolObscurator item = (ItemElectricToolObscurator) tool.func_77973_b();
        assertSame(Ic2States.pixelFoam.func_177230_c(), item.getBlock(tool));
        assertEquals(EnumFacing.UP, item.getSide(tool));
        assertEquals(90000, charge(tool));
        player.func_70095_a(false);
        // A plain click draws the copy into the wall's storage entry at NORTH's index and costs
        // 1500, taking the charge from 90000 to 88500.
        assertEquals(EnumActionResult.SUCCESS, click(player, wall, EnumFacing.NORTH));
        assertSame(Ic2States.pixelFoam.func_177230_c(), ((TileEntityTexturedWall) world.func_175625_s(wall)).getStorage().getEntry(EnumFacing.NORTH.func_176745_a()).getModelState().func_177230_c());
        assertEquals(88500, charge(tool));
        world.func_175656_a(wall.func_177984_a(), Ic2States.copperCable);
        assertEquals(EnumActionResult.SUCCESS, click(player, wall.func_177984_a(), EnumFacing.NORTH));
        assertSame(Ic2States.pixelFoam.func_177230_c(), ((TileEntityCable) world.func_175625_s(wall.func_177984_a())).getStorage().getEntry(EnumFacing.NORTH.func_176745_a()).getModelState().func_177230_c());
        // The platform still reports simulating and not rendering after the client clicks.
        assertTrue(IC2.platform.isSimulating() && !IC2.platform.isRendering());
    }

    @Test
    void tooltipsShowTheLinksAndCreativeListsTheCharge() {
        // TargetSet alone, with no coordinates written, makes the transmitter add its dimension,
        // X, Y and Z lines. The remote at damage 2 then adds the links line, giving five lines in
        // that order.
        ItemStack transmitter = Ic2Items.frequencyTransmitter.func_77946_l(), remote = Ic2Items.dynamiteRemote.func_77946_l();
        StackUtil.getOrCreateNbtData(transmitter).func_74757_a("TargetSet", true);
        remote.func_77964_b(2);
        List<String> tooltip = new ArrayList<String>();
        transmitter.func_77973_b().func_77624_a(transmitter, null, tooltip, false);
        remote.func_77973_b().func_77624_a(remote, null, tooltip, false);
        assertEquals(Arrays.asList("itemInfo.freqTransmitterDim.name", "itemInfo.freqTransmitterX.name", "itemInfo.freqTransmitterY.name", "itemInfo.freqTransmitterZ.name", "itemInfo.remoteDynamiteLinks.name"), tooltip);
        List<ItemStack> list = new ArrayList<ItemStack>();
        // The sprayer's stacks are read at indexes 0 and 1 and the hoe's at 2 and 3, so the
        // sprayer must add exactly two: damage 1602 and damage 0. The hoe's two stacks hold 0 and
        // 10000 charge.
        Ic2Items.cfSprayer.func_77973_b().func_150895_a(Ic2Items.cfSprayer.func_77973_b(), null, list);
        Ic2Items.electricHoe.func_77973_b().func_150895_a(Ic2Items.electricHoe.func_77973_b(), null, list);
        assertEquals(1602, list.get(0).func_77952_i());
        assertEquals(0, list.get(1).func_77952_i());
        assertEquals(0, charge(list.get(2)));
        assertEquals(10000, charge(list.get(3)));
    }
}
