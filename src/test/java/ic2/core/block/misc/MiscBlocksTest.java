/*
 * Tests four miscellaneous blocks in a fresh server world. The reinforced door is placed by its
 * item, opened by a block set beside it and dropped only from its lower half. The mining pipe and
 * its tip are told apart by state, and the pipe item refuses to place. The textured wall picks and
 * recolours each face from its tile entity's storage. Pixel foam's click result depends on the
 * meta it is set to, the hand used and the clicked side, and the click helper resets it to a given
 * meta at the shared position before each call.
 */
package ic2.core.block.misc;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.block.base.util.TextureCopyStorage.TextureEntry;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.item.tool.Use;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import java.util.List;

import net.minecraft.block.BlockColored;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** BLK-1 reinforced door, BLK-2 mining pipe, BLK-5 textured wall, BLK-6 pixel foam. */
class MiscBlocksTest {
    WorldServer world = StandInServer.newWorld();
    EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
    BlockPos pos = new BlockPos(0, 64, 0);

    @Test
    void doorItemPlacesADoorThatPowerOpensAndDropsFromTheLowerHalfOnly() {
        BlockReinforcedDoor door = (BlockReinforcedDoor) Ic2States.reinforcedDoor.func_177230_c();
        // The state for meta 8, used below as the door's upper half.
        IBlockState upper = door.func_176203_a(8);
        world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.reinforcedDoor.func_77946_l());
        // Use.on places the held door on top of the stone, so the lower half lands at pos+1 and
        // the upper half at pos+2; afterwards the held stack has size 0 rather than being null.
        assertEquals(EnumActionResult.SUCCESS, Use.on(player, pos, EnumFacing.UP));
        assertSame(Ic2States.reinforcedDoor, world.func_180495_p(pos.func_177984_a()));
        assertSame(upper, world.func_180495_p(pos.func_177981_b(2)));
        assertEquals(0, player.func_184614_ca().field_77994_a);
        // The block set at (1, 66, 0) beside the upper half opens the door; once it is removed,
        // the lower half is back to the default state.
        world.func_175656_a(pos.func_177982_a(1, 2, 0), Blocks.field_150451_bX.func_176223_P());
        assertTrue(world.func_180495_p(pos.func_177984_a()).func_177229_b(BlockDoor.field_176519_b));
        world.func_175698_g(pos.func_177982_a(1, 2, 0));
        assertSame(Ic2States.reinforcedDoor, world.func_180495_p(pos.func_177984_a()));
        // Drops are read for the lower state, giving exactly one door item; the upper state drops
        // nothing, so a broken door yields one item in total.
        List<ItemStack> drops = door.getDrops(world, pos, Ic2States.reinforcedDoor, 0);
        assertEquals(1, drops.size());
        assertTrue(StackUtil.isStackEqual(drops.get(0), Ic2Items.reinforcedDoor));
        assertTrue(door.getDrops(world, pos, upper, 0).isEmpty());
        ItemStack pick = door.getPickBlock(upper, null, world, pos, player);
        // The pick block is a fresh stack equal to the registered door stack, not that stack
        // itself.
        assertTrue(pick != Ic2Items.reinforcedDoor && StackUtil.isStackEqual(pick, Ic2Items.reinforcedDoor));
        // A door built outside the registry has no item to drop or pick, so it gives an empty list
        // and null.
        BlockReinforcedDoor bare = new BlockReinforcedDoor();
        assertTrue(bare.getDrops(world, pos, bare.func_176223_P(), 0).isEmpty());
        assertNull(bare.getPickBlock(bare.func_176223_P(), null, world, pos, player));
    }

    @Test
    void pipeAndTipAreToldApartAndThePipeItemPlacesNothing() {
        IBlockState tip = Ic2States.miningPipeTip;
        assertTrue(BlockMiningPipe.isMiningPipe(Ic2States.miningPipe));
        assertFalse(BlockMiningPipe.isMiningPipeTip(Ic2States.miningPipe));
        assertTrue(BlockMiningPipe.isMiningPipe(tip) && BlockMiningPipe.isMiningPipeTip(tip));
        IBlockState other = tip.func_177230_c().func_176203_a(0);
        // Meta 0 of the tip's block is neither a pipe nor a tip.
        assertFalse(BlockMiningPipe.isMiningPipe(other) || BlockMiningPipe.isMiningPipeTip(other));
        // The tip drops a plain mining pipe item.
        assertTrue(StackUtil.isStackEqual(Ic2Items.miningPipe, tip.func_177230_c().getDrops(world, pos, tip, 0).get(0)));
        world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        ItemStack pipes = StackUtil.copyWithSize(Ic2Items.miningPipe, 3);
        // The pipe item fails on stone, leaves air above it and keeps all 3 items.
        assertEquals(EnumActionResult.FAIL, pipes.func_77973_b().func_180614_a(pipes, player, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0));
        assertTrue(world.func_175623_d(pos.func_177984_a()));
        assertEquals(3, pipes.field_77994_a);
    }

    @Test
    void texturedWallPicksAndPaintsPerFace() {
        world.func_175656_a(pos, Ic2States.texturedWall);
        BlockTexturedWall block = (BlockTexturedWall) Ic2States.texturedWall.func_177230_c();
        TileEntityTexturedWall wall = (TileEntityTexturedWall) world.func_175625_s(pos);
        // Only the east face gets a stone texture; the west face stays unset.
        wall.getStorage().setEntry(EnumFacing.EAST.func_176745_a(), new TextureEntry(Blocks.field_150348_b.func_176223_P(), new int[0]));
        // The pick block follows the hit side: the east face gives the stone item, and an unset
        // face falls back to construction foam.
        ItemStack east = block.getPickBlock(Ic2States.texturedWall, new RayTraceResult(RayTraceResult.Type.BLOCK, EnumFacing.EAST), world, pos, player);
        assertSame(Item.func_150898_a(Blocks.field_150348_b), east.func_77973_b());
        ItemStack west = block.getPickBlock(Ic2States.texturedWall, new RayTraceResult(RayTraceResult.Type.BLOCK, EnumFacing.WEST), world, pos, player);
        assertTrue(StackUtil.isStackEqual(west, Ic2Items.constructionFoam));
        // Recolouring the west face red succeeds once; asking for the same colour again reports
        // false because nothing changes.
        assertTrue(block.recolorBlock(world, pos, EnumFacing.WEST, EnumDyeColor.RED));
        assertFalse(block.recolorBlock(world, pos, EnumFacing.WEST, EnumDyeColor.RED));
        assertEquals(EnumDyeColor.RED, wall.getStorage().getEntry(EnumFacing.WEST.func_176745_a()).getModelState().func_177229_b(BlockColored.field_176581_a));
        assertTrue(block.getDrops(world, pos, Ic2States.texturedWall, 0).isEmpty());
        // A null side recolours the whole block: the textured wall becomes the foam wall state
        // whose meta is LIME's metadata; the empty spot above has nothing to recolour and returns
        // false.
        assertTrue(block.recolorBlock(world, pos, null, EnumDyeColor.LIME));
        assertSame(Ic2States.cfWallBlack.func_177230_c().func_176203_a(EnumDyeColor.LIME.func_176767_b()), world.func_180495_p(pos));
        assertFalse(block.recolorBlock(world, pos.func_177984_a(), null, EnumDyeColor.LIME));
    }

    /**
     * Sets pixel foam to the given meta and clicks it with whatever the player holds in that hand.
     */
    boolean click(int meta, EnumHand hand, EnumFacing side) {
        world.func_175656_a(pos, Ic2States.pixelFoam.func_177230_c().func_176203_a(meta));
        return Ic2States.pixelFoam.func_177230_c().func_180639_a(world, pos, world.func_180495_p(pos), player, hand, player.func_184586_b(hand), side, 0, 0, 0);
    }

    @Test
    void pixelFoamPushesHealsGivesAndMoves() {
        // Meta 0 clicked with the main hand moves the player: after an east click and an up click,
        // the motion fields read 2.5 on x and 1 on y.
        assertTrue(click(0, EnumHand.MAIN_HAND, EnumFacing.EAST));
        assertTrue(click(0, EnumHand.MAIN_HAND, EnumFacing.UP));
        assertEquals(2.5, player.field_70159_w);
        assertEquals(1, player.field_70181_x);
        // The off hand is refused, and meta 9 refuses an empty hand.
        assertFalse(click(0, EnumHand.OFF_HAND, EnumFacing.EAST));
        assertFalse(click(9, EnumHand.MAIN_HAND, EnumFacing.UP));
        // With field_75098_d set, health at 5 and a block stack held, a meta 9 click brings health
        // to 20 and empties the hand.
        player.field_71075_bZ.field_75098_d = true;
        player.func_70606_j(5);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150328_O));
        assertTrue(click(9, EnumHand.MAIN_HAND, EnumFacing.UP));
        assertEquals(20, player.func_110143_aJ());
        assertNull(player.func_184614_ca());
        // Meta 13 keeps the held stack and puts an item into inventory slot 1.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150471_bO));
        assertTrue(click(13, EnumHand.MAIN_HAND, EnumFacing.UP));
        assertNotNull(player.func_184614_ca());
        assertSame(Items.field_151106_aX, player.field_71071_by.func_70301_a(1).func_77973_b());
        // Meta 15 clicked on the north side moves the player to z 1.5 and y 63. With a block at
        // (0, 63, 1) the player ends one higher at y 64, and with (0, 64, 1) also filled the click
        // is refused.
        assertTrue(click(15, EnumHand.MAIN_HAND, EnumFacing.NORTH));
        assertEquals(1.5, player.field_70161_v);
        assertEquals(63, player.field_70163_u);
        world.func_175656_a(new BlockPos(0, 63, 1), Blocks.field_150348_b.func_176223_P());
        assertTrue(click(15, EnumHand.MAIN_HAND, EnumFacing.NORTH));
        assertEquals(64, player.field_70163_u);
        world.func_175656_a(new BlockPos(0, 64, 1), Blocks.field_150348_b.func_176223_P());
        assertFalse(click(15, EnumHand.MAIN_HAND, EnumFacing.NORTH));
    }
}
