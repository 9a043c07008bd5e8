/*
 * Tests the personal trading blocks in a world of the booted mod. It covers the closed screens a
 * customer sees on the Energy-O-Mat and the Fluid-O-Mat, and a full round in which the owner
 * prices both blocks and customers buy charge and water. It also covers the item trade builder and
 * its rules, the payment view over a personal inventory, and the personal item block's names and
 * tooltips. open() right-clicks whatever block is at a position and returns the player's open
 * container, so each screen test works on the container the block itself opened. Each test boots
 * the mod first; the placing, slot-filling, tick and drop helpers come from other test classes.
 */
package ic2.core.block.personal;

import static ic2.core.block.machine.low.LowVoltageMachinesTest.place;
import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.recipe.RecipeInputItemStack;
import ic2.core.block.machine.low.TileEntityPump;
import ic2.core.block.personal.base.TileEntityPersonalTrade;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator.ItemTradeRules;
import ic2.core.block.personal.base.trades.builder.TradeInventory;
import ic2.core.block.personal.container.ContainerEnergyOMatClosed;
import ic2.core.block.personal.container.ContainerFluidOMatClosed;
import ic2.core.block.personal.tile.TileEntityEnergyOMat;
import ic2.core.block.personal.tile.TileEntityFluidOMat;
import ic2.core.block.personal.trades.items.BasicCustomItemTrade;
import ic2.core.inventory.FiltersTest;
import ic2.core.item.block.ItemBlockPersonal;
import ic2.core.item.misc.MiscItemsTest;
import ic2.core.item.tool.Use;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** PERS-1 to PERS-6: the O-Mat screens in a world of the started mod, the trade builder, the payment view, the item block. */
public class PersonalBlocksTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static Container open(World world, EntityPlayer player, BlockPos pos) {
        // Asserts that the click was handled, so a block that refuses to open fails here instead
        // of returning whatever container the player had before.
        assertTrue(world.func_180495_p(pos).func_177230_c().func_180639_a(world, pos, world.func_180495_p(pos), player, EnumHand.MAIN_HAND, null, EnumFacing.UP, 0, 0, 0));
        return player.field_71070_bA;
    }

    @Test
    void energyOMatCustomerPaysIntoOwnSlotsSeesTheStockAndGetsLeftoversBackOnClose() {
        StandInServer.boot();
        WorldServer world = StandInServer.newWorld();
        EntityPlayerMP owner = new EntityPlayerMP(world, "Owner"), customer = new EntityPlayerMP(world, "Customer");
        // Meta 2 of the personal block, placed by the owner, whose ownership is checked again
        // after the save and load below.
        TileEntityEnergyOMat tile = place(owner, POS, "personal", 2);
        tile.stockCount = 7;
        ContainerEnergyOMatClosed screen = (ContainerEnergyOMatClosed) open(world, customer, POS);
        // 16 block slots plus the 36 slots of the player inventory.
        assertEquals(16 + 36, screen.field_75151_b.size());
        // Slot 8 takes a battery, slot 15 refuses a plain block stack, and slot 7 accepts that
        // same stack.
        assertTrue(screen.func_75139_a(8).func_75214_a(new ItemStack(FiltersTest.battery)));
        assertFalse(screen.func_75139_a(15).func_75214_a(new ItemStack(Blocks.field_150346_d)));
        assertTrue(screen.func_75139_a(7).func_75214_a(new ItemStack(Blocks.field_150346_d)));
        // The screen starts from the tile's stock count of 7.
        assertEquals(7, screen.lastStockCount);
        List<Integer> bars = new ArrayList<>();
        // The listener records progress bar updates as id * 100 + value. After the stock falls to
        // 3, two detect calls give exactly one entry, 3 (id 0, value 3), because the second call
        // finds nothing changed.
        screen.func_75132_a(new IContainerListener() {
            public void func_71111_a(Container container, int slot, ItemStack stack) {}
            public void func_71112_a(Container container, int id, int value) { bars.add(id * 100 + value); }
        });
        screen.stockCount = 3;
        screen.func_75142_b();
        screen.func_75142_b();
        assertEquals(Arrays.asList(3), bars);

        // Items the customer puts into slot 0 land in the customer's own inventory, and the
        // owner's slot 0 stays empty.
        MiscItemsTest.place(customer, 0, new ItemStack(Items.field_151044_h, 5));
        assertEquals(5, tile.getInvForPlayer(customer).getStackInSlot(0).field_77994_a);
        assertNull(tile.getInvForPlayer(owner).getStackInSlot(0));
        // The customer's 5 items and the ownership survive a save into NBT and a load into a new
        // tile.
        TileEntityEnergyOMat loaded = new TileEntityEnergyOMat();
        loaded.func_145839_a(tile.func_189515_b(new NBTTagCompound()));
        assertEquals(5, loaded.getInvForPlayer(customer).getStackInSlot(0).field_77994_a);
        assertTrue(loaded.isOwner(owner));

        // Closing the screen empties the customer's slots and drops the 5 items into the world.
        customer.func_71053_j();
        assertNull(tile.getInvForPlayer(customer).getStackInSlot(0));
        assertEquals(5, MiscItemsTest.drops(world).get(0).field_77994_a);
    }

    @Test
    void fluidOMatCustomerSlotsTakeOnlyContainersToFill() {
        StandInServer.boot();
        WorldServer world = StandInServer.newWorld();
        place(new EntityPlayerMP(world, "Owner"), POS, "personal", 1);
        ContainerFluidOMatClosed screen = (ContainerFluidOMatClosed) open(world, new EntityPlayerMP(world, "Customer"), POS);
        assertEquals(16 + 36, screen.field_75151_b.size());
        // Slot 8 accepts a container to fill and refuses a block; slot 9 refuses the filled form
        // of that container.
        assertTrue(screen.func_75139_a(8).func_75214_a(new ItemStack(Items.field_151133_ar)));
        assertFalse(screen.func_75139_a(8).func_75214_a(new ItemStack(Blocks.field_150346_d)));
        assertFalse(screen.func_75139_a(9).func_75214_a(new ItemStack(Items.field_151131_as)));
    }

    /** The owner prices both O-Mats with the control, one powered by a solar panel and one filled by a pump; nothing sells while the display is empty or the owner's slots are full, buyers who pay get charge and water, the owner collects. */
    @Test
    void ownerPricesBothOMatsCustomersWhoPayBuyChargeAndWaterAndTheOwnerCollects() {
        StandInServer.boot();
        WorldServer world = StandInServer.newWorld();
        // The time is set before 220 ticks of running the meta 3 generator on top of the
        // Energy-O-Mat and the pump beside the Fluid-O-Mat.
        world.func_72877_b(6000);
        // Use.client makes the owner the client player; the test clears it again at the end.
        EntityPlayerSP owner = Use.client(world, null);
        BlockPos fluidPos = POS.func_177982_a(4, 0, 0), pumpPos = fluidPos.func_177972_a(EnumFacing.SOUTH);
        TileEntityEnergyOMat energy = place(owner, POS, "personal", 2);
        TileEntityFluidOMat fluid = place(owner, fluidPos, "personal", 1);
        Use.place(world, "ic2:generator", 3, POS.func_177984_a());
        // The pump sits above water, and after the ticks the Fluid-O-Mat holds a stock of 1.
        world.func_175656_a(pumpPos.func_177977_b(), Blocks.field_150355_j.func_176223_P());
        Use.<TileEntityPump>place(world, "ic2:machine_lv", 11, pumpPos).inventory[1] = new ItemStack(Items.field_151137_ax);
        tick(world, 220);
        assertEquals(1, fluid.getStock());
        EntityPlayerMP poor = new EntityPlayerMP(world, "Poor"), buyer = new EntityPlayerMP(world, "Buyer");
        world.func_72838_d(poor);
        world.func_72838_d(buyer);
        open(world, poor, fluidPos);
        // The poor customer pays 1 item, with a container in slot 8, which is 1 short of the price
        // of 2 set below.
        MiscItemsTest.place(poor, 0, new ItemStack(Items.field_151044_h, 1));
        MiscItemsTest.place(poor, 8, new ItemStack(Items.field_151133_ar));
        open(world, owner, fluidPos);
        Use.press(0);
        Use.press(0);
        tick(world, 1);
        // For each O-Mat the owner clicks with 2 items held. The first click leaves display slot 0
        // empty. After a press, a click fills slot 0, and after another press a click on slot 1
        // leaves state 2, 2 items in slot 0 and nothing in slot 1.
        for (TileEntityPersonalTrade tile : new TileEntityPersonalTrade[] {energy, fluid}) {
            Container screen = open(world, owner, tile.func_174877_v());
            owner.field_71071_by.func_70437_b(new ItemStack(Items.field_151044_h, 2));
            screen.func_184996_a(0, 0, ClickType.PICKUP, owner);
            assertNull(tile.display.getStackInSlot(0));
            Use.press(0);
            screen.func_184996_a(0, 0, ClickType.PICKUP, owner);
            Use.press(0);
            screen.func_184996_a(1, 0, ClickType.PICKUP, owner);
            assertEquals(Arrays.asList(2, 2), Arrays.asList(tile.state, tile.display.getStackInSlot(0).field_77994_a));
            assertNull(tile.display.getStackInSlot(1));
            // Clears the held stack before closing so nothing falls out of the owner's cursor.
            owner.field_71071_by.func_70437_b(null);
            owner.func_71053_j();
        }
        ContainerEnergyOMatClosed screen = (ContainerEnergyOMatClosed) open(world, buyer, POS);
        MiscItemsTest.place(buyer, 0, new ItemStack(Items.field_151044_h, 2));
        MiscItemsTest.place(buyer, 8, Ic2Items.electricHoe.func_77946_l());
        // With func_70095_a(true) set, the owner opens the Energy-O-Mat and fills slots 0 to 7
        // with 64 blocks each; with those slots full, a tick sells nothing and the buyer's payment
        // stays in slot 0.
        owner.func_70095_a(true);
        open(world, owner, POS);
        for (int i = 0; i < 8; i++) MiscItemsTest.place(owner, i, new ItemStack(Blocks.field_150346_d, 64));
        tick(world, 1);
        assertEquals(2, energy.getInvForPlayer(buyer).getStackInSlot(0).field_77994_a);
        owner.func_71053_j();
        // Once the owner closes the screen, a tick charges the buyer's hoe by 1000 and takes the
        // payment, and the stock count becomes (before - 1000) / 1000; for example, 5500 before
        // gives 4.
        int before = energy.energy;
        tick(world, 1);
        assertEquals(1000, Use.charge(energy.getInvForPlayer(buyer).getStackInSlot(8)));
        assertEquals((before - 1000) / 1000, screen.stockCount);
        assertNull(energy.getInvForPlayer(buyer).getStackInSlot(0));
        // The poor customer's container is still unfilled because the payment fell short.
        assertSame(Items.field_151133_ar, fluid.getInvForPlayer(poor).getStackInSlot(8).func_77973_b());
        buyer.func_71053_j();
        // The buyer's container in slot 8 comes back filled after one tick, while the poor
        // customer's single item stays in slot 0.
        open(world, buyer, fluidPos);
        MiscItemsTest.place(buyer, 0, new ItemStack(Items.field_151044_h, 2));
        MiscItemsTest.place(buyer, 8, new ItemStack(Items.field_151133_ar));
        tick(world, 1);
        assertSame(Items.field_151131_as, fluid.getInvForPlayer(buyer).getStackInSlot(8).func_77973_b());
        assertEquals(1, fluid.getInvForPlayer(poor).getStackInSlot(0).field_77994_a);

        // With func_70095_a(true) still set, the owner opening the Energy-O-Mat gets the closed
        // customer screen.
        assertTrue(open(world, owner, POS) instanceof ContainerEnergyOMatClosed);
        owner.func_71053_j();
        // Clears the client player set by Use.client; two payment items are then expected to be
        // found dropped in the world.
        Minecraft.func_71410_x().field_71439_g = null;
        assertEquals(2, Use.dropped(world, new ItemStack(Items.field_151044_h)));
    }

    @Test
    void tradeBuilderKeepsFilledKeysAndBuildsATradeWithDefaultRules() {
        StandInServer.boot();
        // inv holds one stack in slot 0 and 3 items in slot 8; key 1 is taken from an empty
        // inventory and so is not kept.
        PersonalInventory inv = new PersonalInventory(16), copy = new PersonalInventory(16);
        inv.setStackInSlot(0, new ItemStack(Items.field_151045_i));
        inv.setStackInSlot(8, new ItemStack(Blocks.field_150346_d, 3));
        ItemTradeFabricator builder = new ItemTradeFabricator();
        builder.setItems(inv, 0);
        builder.setItems(new PersonalInventory(16), 1);
        assertTrue(builder.hasKey(0));
        assertFalse(builder.hasKey(1));
        // pushToSlots writes key 0 into copy as new stacks, not the same objects.
        builder.pushToSlots(0, copy);
        assertEquals(3, copy.getStackInSlot(8).field_77994_a);
        assertNotSame(inv.getStackInSlot(8), copy.getStackInSlot(8));

        UUID owner = UUID.randomUUID();
        // The built trade records its owner and lists only key 0 as a sub trade, with default
        // rules of 1 money needed, 20 waiting time and 1 per player.
        BasicCustomItemTrade trade = (BasicCustomItemTrade) builder.createTrade(owner);
        assertEquals(owner, trade.owner);
        assertEquals(Arrays.asList(0), trade.subTrades);
        ItemTradeRules rules = trade.rules.get(0);
        assertEquals(Arrays.asList(1, 20, 1), Arrays.asList(rules.moneyNeeded, rules.waitingTime, rules.limitPerPlayer));

        // Changed rules survive a save and load. Loading an empty compound then sets moneyNeeded
        // to 0, so load does not keep earlier values for absent keys.
        rules.ignoreNBT = true;
        rules.limitPerPlayer = 4;
        ItemTradeRules loaded = new ItemTradeRules();
        loaded.load(rules.save());
        assertTrue(loaded.ignoreNBT && !loaded.creative);
        assertEquals(4, loaded.limitPerPlayer);
        loaded.load(new NBTTagCompound());
        assertEquals(0, loaded.moneyNeeded);
    }

    @Test
    void paymentViewCountsTakesAndAddsWithinTheInputSlots() {
        StandInServer.boot();
        PersonalInventory inv = new PersonalInventory(16);
        // Slots 0 and 2 hold 6 + 8 items and slot 9 holds 8 more; the count of 14 shows that slot
        // 9 lies outside the input slots.
        inv.setStackInSlot(0, new ItemStack(Items.field_151044_h, 6));
        inv.setStackInSlot(2, new ItemStack(Items.field_151044_h, 8));
        inv.setStackInSlot(9, new ItemStack(Items.field_151044_h, 8));
        TradeInventory pay = new TradeInventory(inv);
        RecipeInputItemStack coal = new RecipeInputItemStack(new ItemStack(Items.field_151044_h));
        assertEquals(14, pay.getItemCount(coal));
        // Taking 10 returns one merged stack made of slot 0's 6 plus 4 from slot 2, which leaves 4
        // there; the next request for 10 gets only those 4.
        List<ItemStack> taken = pay.removeItems(coal, 10);
        assertEquals(1, taken.size());
        assertEquals(10, taken.get(0).field_77994_a);
        assertNull(inv.getStackInSlot(0));
        assertEquals(4, inv.getStackInSlot(2).field_77994_a);
        assertEquals(4, pay.removeItems(coal, 10).get(0).field_77994_a);
        // An added stack of 2 goes into the now empty slot 0 and leaves slot 9 at 8.
        pay.addItem(new ItemStack(Items.field_151044_h, 2));
        assertEquals(2, inv.getStackInSlot(0).field_77994_a);
        assertEquals(8, inv.getStackInSlot(9).field_77994_a);
    }

    @Test
    void personalItemBlockNamesByMetaAndNbtAndShowsTankAndStorageTooltips() {
        StandInServer.boot();
        ItemStack stack = new ItemStack(Block.func_149684_b("ic2:personal"), 1, 2);
        ItemBlockPersonal item = (ItemBlockPersonal) stack.func_77973_b();
        // Meta 2 names the Energy-O-Mat and meta 8 the iridium stone; meta 5 is personal energy
        // storage until setMaxEnergy with tier 2 turns it into the MFE name.
        assertSame(Ic2BlockLang.energyOMat, item.getLangComponent(stack));
        assertSame(Ic2BlockLang.iridiumStone, item.getLangComponent(new ItemStack(item, 1, 8)));
        ItemStack storage = new ItemStack(item, 1, 5);
        assertSame(Ic2BlockLang.personalEnergyStorage, item.getLangComponent(storage));
        ItemStack mfe = ItemBlockPersonal.setMaxEnergy(storage, 600000, 2);
        assertSame(Ic2BlockLang.personalMFE, item.getLangComponent(mfe));
        // setMaxEnergy returns a new stack and leaves storage without NBT; tier 3 with the same
        // capacity keeps the plain storage name.
        assertFalse(storage.func_77942_o());
        assertSame(Ic2BlockLang.personalEnergyStorage, item.getLangComponent(ItemBlockPersonal.setMaxEnergy(storage, 600000, 3)));

        // Loads simple format strings for the four tooltip entries, with two arguments for
        // fluidAmount, so the numbers show up in the tooltip text.
        for (LocaleComp comp : new LocaleComp[] {Ic2InfoLang.electricMaxIn, Ic2InfoLang.electricMaxStorage, Ic2GuiLang.fluidStored, Ic2GuiLang.fluidAmount}) {
            I18n.entries.put(comp.getUnlocalizedFully(), comp == Ic2GuiLang.fluidAmount ? "%s / %s" : "%s");
            comp.reload();
        }
        List<String> lines = new ArrayList<>();
        // The EU reader flag is on only for this call; the MFE tooltip gives 2 lines showing 128
        // and 600000.
        PlayerHandler.getClientPlayerHandler().hasEUReader = true;
        item.func_77624_a(mfe, null, lines, false);
        PlayerHandler.getClientPlayerHandler().hasEUReader = false;
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).contains("128") && lines.get(1).contains("600000"), lines.toString());

        // A tank item without NBT shows no tooltip; with 3000 of water stored, the second line
        // shows 3000 and 128000.
        ItemStack tank = new ItemStack(item, 1, 4);
        lines.clear();
        item.func_77624_a(tank, null, lines, false);
        assertTrue(lines.isEmpty());
        tank.func_77982_d(new NBTTagCompound());
        tank.func_77978_p().func_74782_a("Fluid", new FluidStack(FluidRegistry.WATER, 3000).writeToNBT(new NBTTagCompound()));
        item.func_77624_a(tank, null, lines, false);
        assertTrue(lines.get(1).contains("3000") && lines.get(1).contains("128000"), lines.toString());
    }
}
