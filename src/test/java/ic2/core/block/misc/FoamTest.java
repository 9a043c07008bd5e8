/*
 * Tests construction foam and the coloured foam wall in a fresh server world. It covers foam
 * turning into a silver wall or reinforced stone over ticks, and foam staying unchanged without
 * sky light or off the simulating side. It also covers hardening with sand and colouring with wool
 * by hand, where foam may go and what it drops, and how the wall item places, reports and drops
 * its dye colour. The tests share the world, player and three positions set up in the fields. The
 * click helper sends every hand interaction through the foam block with the main hand.
 */
package ic2.core.block.misc;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.network.NetworkManager;
import ic2.core.platform.Platform;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockColored;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** BLK-3 construction foam (hardening, by hand, placement) and BLK-4 the coloured foam wall. */
class FoamTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts from its own
     * world and player and sees none of the others' placements.
     */
    WorldServer world = StandInServer.newWorld();
    EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
    BlockFoam foam = (BlockFoam) Ic2States.constructionFoam.func_177230_c();
    /**
     * Three spots two blocks apart on one row, so the three foam kinds in the hardening test never
     * touch.
     */
    BlockPos a = new BlockPos(0, 64, 0), b = new BlockPos(2, 64, 0), c = new BlockPos(4, 64, 0);

    /**
     * Puts the stack into the main hand first, so the block sees the same stack as the hand's
     * content and as the passed argument; the result is whether the block handled the click.
     */
    boolean click(BlockPos pos, ItemStack held) {
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        return foam.func_180639_a(world, pos, world.func_180495_p(pos), player, EnumHand.MAIN_HAND, held, EnumFacing.UP, 0, 0, 0);
    }

    @Test
    void foamHardensByDaylightTicksButCableFoamNever() {
        world.func_72838_d(player);
        // A fixed seed makes the random hardening ticks play out the same way on every run.
        world.field_73012_v.setSeed(3);
        world.func_175656_a(a, Ic2States.constructionFoam);
        world.func_175656_a(b, Ic2States.constructionFoamReinforced);
        world.func_175656_a(c, Ic2States.constructionFoamCable);
        // Ticks until both plain and reinforced foam have turned, capped at 40000 ticks so foam
        // that never hardens ends the loop and fails the asserts below instead of hanging.
        for (int i = 0; i < 40000 && (world.func_180495_p(a) != Ic2States.cfWallSilver || world.func_180495_p(b) != Ic2States.reinforcedStone); i++) world.tick();
        assertSame(Ic2States.cfWallSilver, world.func_180495_p(a));
        assertSame(Ic2States.reinforcedStone, world.func_180495_p(b));
        // Cable foam at c must still be unchanged after all those ticks.
        assertSame(Ic2States.constructionFoamCable, world.func_180495_p(c));
        List<BlockPos> announced = new ArrayList<>();
        // Collects the positions of block update packets sent to the player; this works only
        // because the player was added to the world at the start of the test.
        for (Object packet : player.field_71135_a.sentPackets) if (packet instanceof NetworkManager.Update && ((NetworkManager.Update) packet).kind.equals("block")) announced.add(((NetworkManager.Update) packet).pos);
        assertTrue(announced.contains(a) && announced.contains(b));
    }

    @Test
    void foamStaysInTheDarkAndOffTheSimulatingSide() {
        world.func_175656_a(a, Ic2States.constructionFoam);
        // Sky light at a is set to 0, then the foam's update method is called directly 300 times,
        // and the foam must not harden.
        world.func_180500_c(EnumSkyBlock.SKY, a, 0);
        for (int i = 0; i < 300; i++) foam.func_180650_b(world, a, Ic2States.constructionFoam, world.field_73012_v);
        assertSame(Ic2States.constructionFoam, world.func_180495_p(a));
        world.func_175656_a(b, Ic2States.constructionFoam);
        Platform server = IC2.platform;
        // Replaces the platform with one that reports not simulating; the finally block puts the
        // saved one back so later code still runs as the server.
        IC2.platform = new Platform() {
            public boolean isSimulating() { return false; }
        };
        try {
            for (int i = 0; i < 300; i++) foam.func_180650_b(world, b, Ic2States.constructionFoam, world.field_73012_v);
        } finally {
            IC2.platform = server;
        }
        assertSame(Ic2States.constructionFoam, world.func_180495_p(b));
    }

    @Test
    void sandHardensAndWoolColoursByHand() {
        world.func_175656_a(a, Ic2States.constructionFoam);
        ItemStack sand = new ItemStack(Blocks.field_150354_m, 5);
        assertTrue(click(a, sand));
        assertSame(Ic2States.cfWallSilver, world.func_180495_p(a));
        // Hardening with sand costs one item, so 5 becomes 4.
        assertEquals(4, sand.field_77994_a);
        world.func_175656_a(b, Ic2States.constructionFoamReinforced);
        // Wool on reinforced foam is refused, while sand still hardens it.
        assertFalse(click(b, new ItemStack(Blocks.field_150325_L, 1, 3)));
        assertTrue(click(b, new ItemStack(Blocks.field_150354_m)));
        assertSame(Ic2States.reinforcedStone, world.func_180495_p(b));
        // The single sand item is used up, which leaves the main hand empty.
        assertNull(player.func_184614_ca());
        world.func_175656_a(c, Ic2States.constructionFoam);
        // With func_field_71075_bZ.field_75098_d set, the wool stack is expected to stay at 1
        // after colouring.
        player.field_71075_bZ.field_75098_d = true;
        ItemStack wool = new ItemStack(Blocks.field_150325_L, 1, 3);
        assertTrue(click(c, wool));
        // The coloured result is checked by its colour property, not by block identity.
        assertEquals(EnumDyeColor.SILVER, world.func_180495_p(c).func_177229_b(BlockColored.field_176581_a));
        assertEquals(1, wool.field_77994_a);
        world.func_175656_a(c, Ic2States.constructionFoamCable);
        // Cable foam ignores sand, and on plain foam a null hand and a stone stack are both
        // refused.
        assertFalse(click(c, new ItemStack(Blocks.field_150354_m)));
        world.func_175656_a(c, Ic2States.constructionFoam);
        assertFalse(click(c, null));
        assertFalse(click(c, new ItemStack(Blocks.field_150348_b)));
    }

    @Test
    void foamGoesIntoAirFireAndLiquidOnlyAndDropsNothing() {
        // Air at a accepts foam; then fire, water and stone are put in place, and only stone
        // refuses it.
        assertTrue(foam.func_176196_c(world, a));
        world.func_175656_a(a, Blocks.field_150480_ab.func_176223_P());
        world.func_175656_a(b, Blocks.field_150355_j.func_176223_P());
        world.func_175656_a(c, Blocks.field_150348_b.func_176223_P());
        assertTrue(foam.func_176196_c(world, a));
        assertTrue(foam.func_176196_c(world, b));
        assertFalse(foam.func_176196_c(world, c));
        // Foam drops nothing when broken.
        assertTrue(foam.getDrops(world, a, Ic2States.constructionFoam, 0).isEmpty());
    }

    @Test
    void colouredWallIsPlacedByItsItemWithTheDyeColour() {
        BlockFoamWool wall = (BlockFoamWool) Ic2States.constructionFoamWool.func_177230_c();
        world.func_175656_a(a, Blocks.field_150348_b.func_176223_P());
        ItemStack stack = new ItemStack(Ic2Items.constructionFoamWool.func_77973_b(), 2, 5);
        // Using the item, whose stack meta is 5, on the top of the stone at a places the wall one
        // block above.
        assertEquals(EnumActionResult.SUCCESS, stack.func_77973_b().func_180614_a(stack, player, world, a, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0));
        assertEquals(EnumDyeColor.PURPLE, world.func_180495_p(a.func_177984_a()).func_177229_b(BlockColored.field_176581_a));
        // Meta 5 round-trips: the placed state reads back as meta 5, and the pick block carries
        // damage 5.
        assertEquals(5, wall.func_176201_c(world.func_180495_p(a.func_177984_a())));
        assertEquals(5, wall.getPickBlock(world.func_180495_p(a.func_177984_a()), null, world, a.func_177984_a(), player).func_77960_j());
        // Meta 20 lies past the dye range and is expected to read as BLACK.
        assertEquals(EnumDyeColor.BLACK, wall.func_176203_a(20).func_177229_b(BlockColored.field_176581_a));
        assertTrue(wall.getDrops(world, a.func_177984_a(), world.func_180495_p(a.func_177984_a()), 0).isEmpty());
    }
}
