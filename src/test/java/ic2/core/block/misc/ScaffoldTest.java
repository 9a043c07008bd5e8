/*
 * Tests wooden and iron scaffolds on a row of stone at y 63 laid by the constructor. build()
 * stacks two wooden scaffolds at x 0 and then extends sideways twice at y 65. strength() reads the
 * strength property, or -1 where the block is not the wooden scaffold. Together they let each test
 * trace how strength falls off along an overhang, how sticks raise it, how the column reacts to
 * losing support, how scaffolds slow players inside them and how left clicks extend a column. The
 * static Use helpers count dropped items and advance ticks.
 */
package ic2.core.block.misc;

import static ic2.core.item.tool.Use.dropped;
import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** BLK-8: the wooden scaffold (strength 2, reinforced 5 with 2 sticks) and the iron one's achievement. */
class ScaffoldTest {
    WorldServer world = StandInServer.newWorld();
    EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
    BlockScaffold wood = (BlockScaffold) Ic2States.woodenScaffold.func_177230_c();

    ScaffoldTest() {
        // Stone from x 0 to 4 at y 63 gives every test a floor to build on.
        for (int x = 0; x < 5; x++) world.func_175656_a(new BlockPos(x, 63, 0), Blocks.field_150348_b.func_176223_P());
    }

    EnumActionResult place(BlockPos against, EnumFacing side) {
        ItemStack stack = StackUtil.copyWithSize(Ic2Items.woodenScaffold, 1);
        return stack.func_77973_b().func_180614_a(stack, player, world, against, EnumHand.MAIN_HAND, side, 0, 0, 0);
    }

    int strength(int x, int y) {
        IBlockState state = world.func_180495_p(new BlockPos(x, y, 0));
        // -1 stands for any other block, including air after a collapse.
        return state.func_177230_c() == wood ? state.func_177229_b(BlockScaffoldBase.strength) : -1;
    }

    void build() {
        place(new BlockPos(0, 63, 0), EnumFacing.UP);
        place(new BlockPos(0, 64, 0), EnumFacing.UP);
        // Two sideways placements from y 65 put scaffolds at x 1 and x 2, and both must succeed.
        for (int x = 0; x < 2; x++) assertEquals(EnumActionResult.SUCCESS, place(new BlockPos(x, 65, 0), EnumFacing.EAST));
    }

    @Test
    void overhangsWeakenUntilRefusedAndCollapseWithoutSupport() {
        build();
        // Strength is 2 on the supported column and drops by one per block of overhang: 1 at x 1,
        // 0 at x 2.
        assertEquals(2, strength(0, 64));
        assertEquals(2, strength(0, 65));
        assertEquals(1, strength(1, 65));
        assertEquals(0, strength(2, 65));
        // At strength 0 no further overhang is allowed: placing past x 2 fails, and x 3 rejects
        // the block outright.
        assertEquals(EnumActionResult.FAIL, place(new BlockPos(2, 65, 0), EnumFacing.EAST));
        assertFalse(wood.func_176196_c(world, new BlockPos(3, 65, 0)));
        // Removing the column top cuts support: one tick removes x 1 while x 2 survives, the next
        // tick removes x 2, and the two lost scaffolds drop as items.
        world.func_175698_g(new BlockPos(0, 65, 0));
        world.tick();
        assertEquals(-1, strength(1, 65));
        assertEquals(0, strength(2, 65));
        world.tick();
        assertEquals(-1, strength(2, 65));
        assertEquals(2, dropped(world, Ic2Items.woodenScaffold));
    }

    @Test
    void sticksReinforceAPillarUntilItLosesItsFooting() {
        build();
        world.func_72838_d(player);
        ItemStack sticks = new ItemStack(Items.field_151055_y, 3);
        player.func_184611_a(EnumHand.MAIN_HAND, sticks);
        BlockPos top = new BlockPos(0, 65, 0);
        // Sticks are refused on the overhang at strength 1 and while func_70095_a(true) is set; on
        // the column top they raise strength to 5 and use 2 of the 3 sticks.
        assertFalse(wood.func_180639_a(world, new BlockPos(1, 65, 0), world.func_180495_p(new BlockPos(1, 65, 0)), player, EnumHand.MAIN_HAND, sticks, EnumFacing.UP, 0, 0, 0));
        player.func_70095_a(true);
        assertFalse(wood.func_180639_a(world, top, world.func_180495_p(top), player, EnumHand.MAIN_HAND, sticks, EnumFacing.UP, 0, 0, 0));
        player.func_70095_a(false);
        assertTrue(wood.func_180639_a(world, top, world.func_180495_p(top), player, EnumHand.MAIN_HAND, sticks, EnumFacing.UP, 0, 0, 0));
        assertEquals(5, strength(0, 65));
        assertEquals(1, sticks.field_77994_a);
        // The player was added to the world, so the change is sent to it as packets.
        assertFalse(player.field_71135_a.sentPackets.isEmpty());
        // A second reinforcement is refused, and the reinforced block now drops 2 stacks.
        assertFalse(wood.func_180639_a(world, top, world.func_180495_p(top), player, EnumHand.MAIN_HAND, sticks, EnumFacing.UP, 0, 0, 0));
        assertEquals(2, wood.getDrops(world, top, world.func_180495_p(top), 0).size());
        // Taking away the scaffold below drops the 2 sticks on the next tick and weakens the top;
        // 20 more ticks later, both the top and its overhang are gone.
        world.func_175698_g(new BlockPos(0, 64, 0));
        world.tick();
        assertEquals(2, dropped(world, new ItemStack(Items.field_151055_y)));
        assertTrue(strength(0, 65) < 5);
        tick(world, 20);
        assertEquals(-1, strength(0, 65));
        assertEquals(-1, strength(1, 65));
    }

    @Test
    void playersClimbInsideAndFallSlowly() {
        build();
        world.func_72838_d(player);
        player.func_70107_b(0.5, 64, 0.5);
        player.field_70143_R = 3;
        player.field_70159_w = 0.5;
        player.field_70181_x = -0.5;
        // With key bits 1 << 2 sent and the player inside the lower scaffold, one tick clears the
        // fall distance, cuts x speed from 0.5 to 0.15 and sets the vertical speed to the block's
        // max speed.
        IC2.keyboard.onKeyPacket(player, 1 << 2);
        world.tick();
        assertEquals(0, player.field_70143_R);
        assertEquals(0.15, player.field_70159_w);
        assertEquals(wood.getMaxSpeed(), player.field_70181_x);
        // An upward speed of 0.3 is left alone.
        player.field_70181_x = 0.3;
        world.tick();
        assertEquals(0.3, player.field_70181_x);
        // With no keys sent and func_70095_a(true) set, the vertical speed becomes 0.08.
        IC2.keyboard.onKeyPacket(player, 0);
        player.func_70095_a(true);
        world.tick();
        assertEquals(0.08, player.field_70181_x);
        // An item entity inside the scaffold keeps its -0.5 vertical speed; the collision does not
        // slow it.
        EntityItem item = new EntityItem(world, 0.5, 64, 0.5, new ItemStack(Items.field_151055_y));
        item.field_70181_x = -0.5;
        wood.func_180634_a(world, new BlockPos(0, 64, 0), world.func_180495_p(new BlockPos(0, 64, 0)), item);
        assertEquals(-0.5, item.field_70181_x);
    }

    @Test
    void leftClickWithScaffoldsExtendsTheColumn() {
        build();
        ItemStack stack = StackUtil.copyWithSize(Ic2Items.woodenScaffold, 2);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151055_y, 2));
        // A left click while holding sticks adds nothing; with a scaffold stack held, it adds one
        // on top of the column at y 66 and uses one item.
        wood.func_180649_a(world, new BlockPos(0, 64, 0), player);
        assertEquals(-1, strength(0, 66));
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        wood.func_180649_a(world, new BlockPos(0, 64, 0), player);
        assertEquals(2, strength(0, 66));
        assertEquals(1, stack.field_77994_a);
        BlockScaffold iron = (BlockScaffold) Block.func_149634_a(Ic2Items.ironScaffold.func_77973_b());
        world.func_175656_a(new BlockPos(4, 4, 0), Blocks.field_150348_b.func_176223_P());
        // An iron column from y 5 to y 254 stands on stone at y 4.
        for (int y = 5; y < 255; y++) world.func_175656_a(new BlockPos(4, y, 0), iron.func_176223_P());
        // With iron scaffolds only in the off hand, the click still fills y 255 but grants no
        // achievement.
        player.func_184611_a(EnumHand.OFF_HAND, StackUtil.copyWithSize(Ic2Items.ironScaffold, 2));
        player.func_184611_a(EnumHand.MAIN_HAND, null);
        iron.func_180649_a(world, new BlockPos(4, 5, 0), player);
        assertSame(iron, world.func_180495_p(new BlockPos(4, 255, 0)).func_177230_c());
        assertFalse(player.func_189102_a(IC2.achievements.getAchievement("scaffolded")));
        // With iron scaffolds in the main hand and y 255 cleared, the click refills it, grants the
        // achievement and uses one; at the height limit a further click uses nothing.
        player.func_184611_a(EnumHand.MAIN_HAND, StackUtil.copyWithSize(Ic2Items.ironScaffold, 2));
        world.func_175698_g(new BlockPos(4, 255, 0));
        iron.func_180649_a(world, new BlockPos(4, 5, 0), player);
        assertTrue(player.func_189102_a(IC2.achievements.getAchievement("scaffolded")));
        assertEquals(1, player.func_184614_ca().field_77994_a);
        iron.func_180649_a(world, new BlockPos(4, 5, 0), player);
        assertEquals(1, player.func_184614_ca().field_77994_a);
    }
}
