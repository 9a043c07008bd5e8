/*
 * Exercises the scrap box, tin can, tool box, coins and fuel can as a player would use them in a
 * world. The place and drops helpers are also used by the crop and inventory tests. The scrap box
 * test swaps the global drop table for its own and puts it back in a finally block, so a failed
 * assert cannot leave other tests with the wrong table. The coin and fuel can checks work on the
 * items directly, without a world.
 */
package ic2.core.item.misc;

import static ic2.core.item.tool.Use.air;
import static ic2.core.item.tool.Use.holding;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.event.ScrapBoxEvent;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.api.classic.recipe.machine.IFoodCanEffect;
import ic2.core.IC2;
import ic2.core.item.inv.container.ContainerToolBox;
import ic2.core.item.recipe.ScrapBoxManager;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockDispenser;
import net.minecraft.dispenser.BlockSourceImpl;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.Test;

/** ITEM-1 to ITEM-5: scrap box, tin can, tool box, coins and fuel can, used by a player in a world. */
public class MiscItemsTest {
    /** Puts the stack on the cursor and clicks the slot of the open container with it. */
    public static void place(EntityPlayer player, int slot, ItemStack stack) {
        player.field_71071_by.func_70437_b(stack);
        player.field_71070_bA.func_184996_a(slot, 0, ClickType.PICKUP, player);
    }

    /**
     * Collects the stacks of every item entity in the world's entity list, in list order, which
     * the scrap box asserts depend on.
     */
    public static List<ItemStack> drops(World world) {
        List<ItemStack> list = new ArrayList<ItemStack>();
        for (Entity entity : world.field_72996_f) if (entity instanceof EntityItem) list.add(((EntityItem) entity).func_92059_d());
        return list;
    }

    public static class Listener {
        @SubscribeEvent
        public void onUse(ScrapBoxEvent.ScrapBoxPlayerUseEvent event) {
            // Adds one extra stack to the drops of any scrap box used by a player named Tester;
            // other players are untouched.
            if (event.player.func_70005_c_().equals("Tester")) event.drops.add(new ItemStack(Items.field_151055_y));
        }
    }

    @Test
    void scrapBoxGivesOneWeightedDropThatListenersMayChangeAndDispensersOpenIt() {
        IClassicScrapBoxManager.IDrop hoe = null;
        // Finds the drop entry whose item is the hoe; the test fails with a null pointer if no
        // entry matches.
        for (IClassicScrapBoxManager.IDrop drop : ClassicRecipes.scrapboxDrops.getEntries()) if (drop.getDrop().func_77973_b() == Items.field_151017_I) hoe = drop;
        assertEquals(5.01F, hoe.getRawChance());
        assertTrue(ClassicRecipes.scrapboxDrops.getEntries().size() >= 45);
        assertSame(ItemScrapBox.BehaviorScrapboxDispense.class, BlockDispenser.field_149943_a.func_82594_a(Ic2Items.scrapBox.func_77973_b()).getClass());

        IClassicScrapBoxManager table = ClassicRecipes.scrapboxDrops;
        ScrapBoxManager lucky = new ScrapBoxManager();
        lucky.addDrop(new ItemStack(Items.field_151045_i), 0.05F);
        MinecraftForge.EVENT_BUS.register(new Listener());
        try {
            // A one-entry table makes the drop predictable. The listener registered above stays on
            // the event bus for the rest of the run.
            ClassicRecipes.scrapboxDrops = lucky;
            EntityPlayerMP player = holding(StandInServer.newWorld(), StackUtil.copyWithSize(Ic2Items.scrapBox, 2));
            assertEquals(EnumActionResult.SUCCESS, air(player));
            // One of the two boxes is used.
            assertEquals(1, player.func_184614_ca().field_77994_a);
            List<ItemStack> drops = drops(player.field_70170_p);
            assertEquals(2, drops.size());
            // The table's drop comes first and the listener's extra stack second.
            assertEquals(Items.field_151045_i, drops.get(0).func_77973_b());
            assertEquals(Items.field_151055_y, drops.get(1).func_77973_b());
            // The luckyPerson stat is counted once for this draw.
            assertEquals(1, player.func_147099_x().func_77444_a(IC2.achievements.getStat("luckyPerson")));

            // An empty table gives nothing; the box is used all the same.
            ClassicRecipes.scrapboxDrops = new ScrapBoxManager();
            air(player);
            assertEquals(0, player.func_184614_ca().field_77994_a);
            assertEquals(2, drops(player.field_70170_p).size());
        } finally {
            ClassicRecipes.scrapboxDrops = table;
        }

        World world = StandInServer.newWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        // The dispenser's metadata is the east face index, so it faces east.
        world.func_175656_a(pos, Blocks.field_150367_z.func_176203_a(EnumFacing.EAST.func_176745_a()));
        ItemStack boxes = StackUtil.copyWithSize(Ic2Items.scrapBox, 3);
        BlockDispenser.field_149943_a.func_82594_a(boxes.func_77973_b()).func_82482_a(new BlockSourceImpl(world, pos), boxes);
        // Dispensing opens one box out of three and spawns one drop.
        assertEquals(2, boxes.field_77994_a);
        assertEquals(1, drops(world).size());
        // The drop lands east of the dispenser at x 0.
        assertTrue(world.field_72996_f.get(0).field_70165_t > 1);
    }

    @Test
    void tinCanIsEatenOverTwentyTicksAndGivesItsEffectAndTheEmptyCanBack() {
        List<ItemStack> eaten = new ArrayList<ItemStack>();
        // The returned id becomes the filled can's metadata, linking the stack to this effect.
        int id = ClassicRecipes.canningMachine.registerCanEffect(new IFoodCanEffect() {
            public boolean isBadEffect(ItemStack stack) { return true; }

            public void onEaten(ItemStack stack, World world, EntityPlayer player) { eaten.add(stack); }
        });
        ItemStack cans = new ItemStack(Ic2Items.filledTinCan.func_77973_b(), 2, id);
        EntityPlayerMP player = holding(StandInServer.newWorld(), cans);
        // Food starts at 10 so the gain of 2 shows clearly.
        player.func_71024_bL().func_75114_a(10);
        assertEquals(EnumActionResult.SUCCESS, air(player));
        // Nineteen ticks change nothing; the twentieth finishes eating and adds 2 food.
        for (int i = 0; i < 19; i++) player.func_70071_h_();
        assertEquals(10, player.func_71024_bL().func_75116_a());
        player.func_70071_h_();
        assertEquals(12, player.func_71024_bL().func_75116_a());
        assertEquals(1, cans.field_77994_a);
        // One can is used, and an empty tin can is returned in inventory slot 1.
        assertTrue(StackUtil.isStackEqual(player.field_71071_by.func_70301_a(1), Ic2Items.tinCan));
        assertEquals(1, player.func_147099_x().func_77444_a(IC2.achievements.getStat("foodcanEaten")));
        assertEquals(1, eaten.size());
        // The effect receives a stack other than the held one.
        assertNotSame(cans, eaten.get(0));

        player.field_71075_bZ.field_75098_d = true;
        // In creative mode the can cannot be used.
        assertEquals(EnumActionResult.FAIL, air(player));
    }

    @Test
    void toolBoxOpensItsInventoryAndItsMetaAndNameFollowTheContents() {
        // A bare stack of the box item opens 8 slots. The registry's carbon box stack opens 15 and
        // the iridium box at metadata 5 opens 45.
        EntityPlayerMP player = holding(StandInServer.newWorld(), new ItemStack(Ic2Items.carbonBox.func_77973_b()));
        assertEquals(EnumActionResult.SUCCESS, air(player));
        ContainerToolBox box = (ContainerToolBox) player.field_71070_bA;
        assertEquals(8, box.guiInventorySize());
        place(player, 0, new ItemStack(Blocks.field_150346_d));
        // Dirt is refused and the slot stays empty, while the fuel can is accepted.
        assertNull(box.func_75139_a(0).func_75211_c());
        place(player, 0, Ic2Items.fuelCan.func_77946_l());
        player.func_71053_j();
        ItemStack closed = player.func_184614_ca();
        // With contents, the box changes to metadata 1 and the filled name, and saves one entry in
        // its Items list.
        assertEquals(1, closed.func_77960_j());
        assertEquals("item.toolBoxFilled.name", closed.func_82833_r());
        assertFalse(closed.func_77978_p().func_74764_b("GuiID"));
        assertEquals(1, closed.func_77978_p().func_150295_c("Items", 10).func_74745_c());

        air(player);
        assertTrue(StackUtil.isStackEqual(player.field_71070_bA.func_75139_a(0).func_75211_c(), Ic2Items.fuelCan));
        player.field_71070_bA.func_184996_a(0, 0, ClickType.PICKUP, player);
        // The fuel can is taken back out and the cursor cleared, so closing saves an empty list
        // and metadata 0.
        player.field_71071_by.func_70437_b(null);
        player.func_71053_j();
        assertEquals(0, player.func_184614_ca().func_77960_j());
        assertEquals(0, player.func_184614_ca().func_77978_p().func_150295_c("Items", 10).func_74745_c());

        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.carbonBox.func_77946_l());
        air(player);
        assertEquals(15, ((ContainerToolBox) player.field_71070_bA).guiInventorySize());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Ic2Items.iridiumBox.func_77973_b(), 1, 5));
        air(player);
        assertEquals(45, ((ContainerToolBox) player.field_71070_bA).guiInventorySize());
    }

    @Test
    void coinsAreWorthEightTimesTheLastAndMakeChange() {
        // Each metadata is worth eight times the one before, and metadata 6 is worth 0.
        int[] values = {1, 8, 64, 512, 4096, 32768, 0};
        for (int meta = 0; meta < values.length; meta++) {
            ItemStack coin = new ItemStack(Ic2Items.industrialCoin.func_77973_b(), 1, meta);
            assertEquals(values[meta], ((ItemIC2Coin) coin.func_77973_b()).getMoneyValue(coin));
        }
        // 600 breaks down as one coin of 512, one of 64 and three of 8 (512 + 64 + 24), largest
        // first as metadata 3, 2 and 1.
        List<ItemStack> change = ItemIC2Coin.generateCoins(600);
        assertEquals(3, change.size());
        int[][] expected = {{3, 1}, {2, 1}, {1, 3}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], change.get(i).func_77960_j());
            assertEquals(expected[i][1], change.get(i).field_77994_a);
        }
        // Zero makes no coins.
        assertTrue(ItemIC2Coin.generateCoins(0).isEmpty());
    }

    @Test
    void fuelCanIsFilledDrainedAndLeftBehindByCrafting() {
        ItemFuelCan item = (ItemFuelCan) Ic2Items.fuelCan.func_77973_b();
        // A full can cannot be filled.
        assertFalse(item.canFill(Ic2Items.fullFuelCan));
        // Filling with 3000 sets metadata 1 and makes 3000 the maximum.
        ItemStack can = item.fill(Ic2Items.fuelCan.func_77946_l(), 3000);
        assertEquals(1, can.func_77960_j());
        assertEquals(3000, item.getMaxFuel(can));
        // Draining 1000 returns 1000 and leaves 2000 in the can.
        assertEquals(1000, item.getFuel(can, 1000, true));
        assertEquals(2000, item.getFuel(can));
        // Crafting leaves a can with 1500, and the original can still holds 2000 afterwards.
        ItemStack left = item.getContainerItem(can);
        assertEquals(1500, item.getFuel(left));
        // Asking for 5000 gets only the 2000 left. The empty can returns to metadata 0 with empty
        // data and gives nothing more.
        assertEquals(2000, item.getFuel(can, 5000, true));
        assertEquals(0, can.func_77960_j());
        assertTrue(can.func_77978_p().func_82582_d());
        assertEquals(0, item.getFuel(can, 100, true));
        List<ItemStack> creative = new ArrayList<>();
        // Every can listed for the creative tab must leave a container item behind.
        item.func_150895_a(item, null, creative);
        for (ItemStack listed : creative) assertNotNull(item.getContainerItem(listed));
    }
}
