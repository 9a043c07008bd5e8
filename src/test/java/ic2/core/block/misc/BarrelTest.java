/*
 * Drives the barrel block through a player in a server world. place fills a new barrel with one
 * right click per wheat, tap fits a treetap on a side, click right-clicks with whatever is held,
 * and dropped finds an item entity lying in the world. Tests read the tile's stored amount and tap
 * side, the block's drops, and its actual state and metadata. The fields are set per instance, and
 * JUnit makes a new instance for each test, so every test starts in its own world.
 */
package ic2.core.block.misc;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.item.tool.Use;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** BLK-7: brewing, drawing mugs at the tap, taking the barrel apart and putting it back, the state following the tile, the tile saved. */
class BarrelTest {
    WorldServer world = StandInServer.newWorld();
    EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
    BlockPos pos = new BlockPos(0, 64, 0);
    BlockBarrel block = (BlockBarrel) Ic2States.barrel.func_177230_c();
    TileEntityBarrel barrel;

    TileEntityBarrel place(int wheat) {
        world.func_175656_a(pos, Ic2States.barrel);
        barrel = (TileEntityBarrel) world.func_175625_s(pos);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151015_O, wheat));
        // Each wheat must be accepted by a right click on the top; the last one leaves the hand
        // empty.
        for (int i = 0; i < wheat; i++) assertTrue(click(EnumFacing.UP));
        return barrel;
    }

    /** The player fits a treetap on that side of the barrel. */
    void tap(EnumFacing side) {
        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.treeTap.func_77946_l());
        assertEquals(EnumActionResult.SUCCESS, Use.on(player, pos, side));
    }

    boolean click(EnumFacing side) {
        // Right-clicks with the held main-hand stack and returns whether the barrel used the
        // click.
        return block.func_180639_a(world, pos, Ic2States.barrel, player, EnumHand.MAIN_HAND, player.func_184614_ca(), side, 0, 0, 0);
    }

    ItemStack dropped(ItemStack like) {
        // Scans the loaded entities for the first item entity whose stack matches, or returns null
        // if none does.
        for (Entity entity : world.field_72996_f) if (entity instanceof EntityItem && StackUtil.isStackEqual(((EntityItem) entity).func_92059_d(), like)) return ((EntityItem) entity).func_92059_d();
        return null;
    }

    @Test
    void sneakingFillsMugsAtTheTap() {
        place(10);
        // All the wheat is used, and a bare-handed click does nothing.
        assertNull(player.func_184614_ca());
        assertFalse(click(EnumFacing.UP));
        tap(EnumFacing.NORTH);
        ItemStack mugs = StackUtil.copyWithSize(Ic2Items.emptyMug, 20);
        player.func_184611_a(EnumHand.MAIN_HAND, mugs);
        // Sneaking with 20 mugs. Using them on the south side, which has no tap, succeeds but
        // fills none. On the tapped north side, 10 are filled, one per unit stored, which empties
        // the barrel and puts 10 beers into inventory slot 1.
        player.func_70095_a(true);
        assertEquals(EnumActionResult.SUCCESS, Use.on(player, pos, EnumFacing.SOUTH));
        assertEquals(20, mugs.field_77994_a);
        assertEquals(EnumActionResult.SUCCESS, Use.on(player, pos, EnumFacing.NORTH));
        assertEquals(10, mugs.field_77994_a);
        assertEquals(0, barrel.getStoredAmount());
        ItemStack beer = player.field_71071_by.func_70301_a(1);
        assertTrue(StackUtil.isStackEqual(beer, Ic2Items.beerMug) && beer.field_77994_a == 10);
        // An empty barrel still takes the click but fills no mug.
        assertTrue(click(EnumFacing.NORTH));
        assertEquals(10, mugs.field_77994_a);
    }

    @Test
    void oneMugWithoutSneakingAndDroppedWhenTheInventoryIsFull() {
        place(3);
        tap(EnumFacing.NORTH);
        // Slots 1 to 35 are full of stone, so the beer has nowhere to go.
        for (int i = 1; i < 36; i++) player.field_71071_by.func_70299_a(i, new ItemStack(Blocks.field_150348_b, 64));
        player.func_184611_a(EnumHand.MAIN_HAND, StackUtil.copyWithSize(Ic2Items.emptyMug, 2));
        // Without sneaking, one mug is filled (2 to 1), the store drops from 3 to 2, and the beer
        // is dropped into the world.
        assertTrue(click(EnumFacing.NORTH));
        assertEquals(1, player.func_184614_ca().field_77994_a);
        assertEquals(2, barrel.getStoredAmount());
        assertEquals(1, dropped(Ic2Items.beerMug).field_77994_a);
    }

    @Test
    void leftClicksTakeTheTapThenTheBarrel() {
        place(5);
        tap(EnumFacing.EAST);
        // The first left click takes the tap off (side -1), drops it, and lowers the store from 5
        // to 4. The second leaves wooden scaffold and drops the barrel item with amount 4 in its
        // NBT.
        block.func_180649_a(world, pos, player);
        assertEquals(-1, barrel.treeTabSide);
        assertEquals(4, barrel.getStoredAmount());
        assertNotNull(dropped(Ic2Items.treeTap));
        block.func_180649_a(world, pos, player);
        assertSame(Ic2States.woodenScaffold, world.func_180495_p(pos));
        assertEquals(4, StackUtil.getNbtData(dropped(Ic2Items.barrel)).func_74762_e("amount"));
        // Placing that item again restores the 4 stored.
        player.func_184611_a(EnumHand.MAIN_HAND, dropped(Ic2Items.barrel));
        assertEquals(EnumActionResult.SUCCESS, Use.on(player, pos, EnumFacing.UP));
        assertEquals(4, ((TileEntityBarrel) world.func_175625_s(pos)).getStoredAmount());
        // getDrops returns scaffold first, then a barrel item without NBT.
        List<ItemStack> drops = block.getDrops(world, pos, Ic2States.barrel, 0);
        assertTrue(StackUtil.isStackEqual(drops.get(0), Ic2Items.woodenScaffold) && StackUtil.isStackEqual(drops.get(1), Ic2Items.barrel));
        assertFalse(drops.get(1).func_77942_o());
    }

    @Test
    void stateFollowsTheTap() {
        place(2);
        tap(EnumFacing.EAST);
        TileEntityBarrel loaded = new TileEntityBarrel();
        // After a save and load, the tap side reads 3 for EAST and the store keeps 2.
        loaded.func_145839_a(barrel.func_189515_b(new NBTTagCompound()));
        assertEquals(3, loaded.treeTabSide);
        assertEquals(2, loaded.getStoredAmount());
        // The actual state shows the tap facing east and tabbed. It maps to metadata 4, and
        // metadata 4 maps back to the same state.
        IBlockState state = block.func_176221_a(Ic2States.barrel, world, pos);
        assertEquals(EnumFacing.EAST, state.func_177229_b(BlockBarrel.allFacings));
        assertTrue(state.func_177229_b(BlockBarrel.tabbed));
        assertEquals(4, block.func_176201_c(state));
        assertSame(state, block.func_176203_a(4));
        // Once the tap is removed, the actual state is the plain barrel again.
        block.func_180649_a(world, pos, player);
        assertSame(Ic2States.barrel, block.func_176221_a(state, world, pos));
    }
}
