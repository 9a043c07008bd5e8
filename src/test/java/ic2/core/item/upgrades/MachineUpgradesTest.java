/*
 * Drives each machine upgrade variant through a real world. Helpers place a canner at POS and a
 * worktable or tanks beside it, aim an upgrade at a face by sneak-clicking POS, and install it
 * through the machine's own screen or by writing the slot directly. Tests then tick the world and
 * read stack sizes, tank amounts, machine energy and NBT keys such as Delay, Size and isInverted
 * from the installed stack. Editing an upgrade's screen needs the key flag 1 << 5 held before the
 * item is used in the air. Any client player made for that is cleared from the Minecraft singleton
 * afterwards.
 */
package ic2.core.item.upgrades;

import static ic2.core.block.machine.low.LowVoltageMachinesTest.place;
import static ic2.core.item.misc.MiscItemsTest.place;
import static ic2.core.item.tool.Use.air;
import static ic2.core.item.tool.Use.client;
import static ic2.core.item.tool.Use.craft;
import static ic2.core.item.tool.Use.grid;
import static ic2.core.item.tool.Use.press;
import static ic2.core.item.tool.Use.screen;
import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.event.MachineRecipeEvent;
import ic2.api.classic.tile.IMachine;
import ic2.api.classic.tile.MachineType;
import ic2.core.IC2;
import ic2.core.block.machine.low.TileEntityCanner;
import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.block.machine.low.TileEntityMachineTank;
import ic2.core.block.machine.low.container.ContainerCanner;
import ic2.core.block.machine.med.TileEntityInductionFurnace;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;
import ic2.core.item.inv.inventories.InventoryCraftingUpgrade;
import ic2.core.network.packets.client.JEIRecipeButtonPacket;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.Test;

/** UPG-1 to UPG-7: the upgrade item; each upgrade in the upgrade slot of a machine next to a chest or tank, the world ticked. */
class MachineUpgradesTest {
    /**
     * Every machine sits here, and neighbours are placed at its offset toward a side, which is the
     * face an upgrade is aimed at.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * These are instance fields, so JUnit's default of one instance per test gives each test its
     * own world, owner and blocks.
     */
    final WorldServer world = StandInServer.newWorld();
    final EntityPlayerMP player = new EntityPlayerMP(world, "Owner");
    /**
     * All seven variants share this one item and differ only by meta; craftingUpgrade is used only
     * to reach it.
     */
    final ItemMachineUpgrade item = (ItemMachineUpgrade) Ic2Items.craftingUpgrade.func_77973_b();

    TileEntityCanner canner() {
        // The canner is always at POS, so upgrade(meta, count, side) clicking POS aims at the face
        // toward the neighbour on that side.
        return place(player, POS, "machine_lv", 6);
    }

    TileEntityIndustrialWorktable chest(EnumFacing side) {
        return place(player, POS.func_177972_a(side), "machine_lv2", 6);
    }

    TileEntityMachineTank tank(BlockPos pos, FluidStack fluid) {
        // The tank is filled with doFill true before the first tick, so the amounts the tests
        // assert start from a known level.
        TileEntityMachineTank tank = place(player, pos, "machine_lv2", 5);
        tank.tank.fill(fluid, true);
        return tank;
    }

    /** An upgrade pointed at a side of the machine by sneak-clicking that face, as its owner does. */
    ItemStack upgrade(int meta, int count, EnumFacing side) {
        ItemStack stack = new ItemStack(item, count, meta);
        // A null side skips the click and leaves the stack unaimed; an unaimed fluid import moves
        // nothing. Meta 6 is only used unaimed, since a click on it returns PASS.
        if (side != null) assertEquals(EnumActionResult.SUCCESS, item.func_180614_a(stack, player, world, POS, EnumHand.MAIN_HAND, side, 0, 0, 0));
        return stack;
    }

    /** Clicks the upgrade into the machine's first upgrade slot on its screen. */
    ItemStack install(TileEntityCanner machine, ItemStack upgrade) {
        // The canner's container must be open so that clicking slot 4 lands in the machine's
        // inventory rather than the player's.
        player.field_71070_bA = new ContainerCanner(player.field_71071_by, machine);
        place(player, 4, upgrade);
        // Returns the stack as it sits in the machine, because tests read values such as Delay
        // that installing writes into that stack.
        return machine.inventory[4];
    }

    static NBTTagCompound nbt(ItemStack stack) {
        return StackUtil.getOrCreateNbtData(stack);
    }

    /** A recipe entry: the stack with the grid slots it fills, in a list as the crafting upgrade keeps it. */
    static NBTTagList recipe(ItemStack stack, int... slots) {
        // The entry holds the item's own NBT plus a Slots list of grid indices. It is wrapped in a
        // one-entry list because RecipeItems holds a list of such entries; for example,
        // recipe(stick, 2, 12) gives one entry with Slots [2, 12].
        NBTTagCompound entry = stack.func_77955_b(new NBTTagCompound());
        NBTTagList list = new NBTTagList();
        for (int slot : slots) list.func_74742_a(new NBTTagInt(slot));
        entry.func_74782_a("Slots", list);
        list = new NBTTagList();
        list.func_74742_a(entry);
        return list;
    }

    /** Sets the items in the upgrade's screen and presses the buttons, as a player holding it does. */
    ItemStack edit(ItemStack upgrade, ItemStack[] items, int... buttons) {
        EntityPlayerSP client = client(world, upgrade);
        // The 1 << 5 flag must be held when the upgrade is used in the air; without it the use
        // succeeds but opens no editor.
        IC2.keyboard.onKeyPacket(client, 1 << 5);
        air(client);
        // Slot indices follow the array, so a null at index 2 leaves that grid cell empty.
        for (int slot = 0; slot < items.length; slot++) place(client, slot, items[slot]);
        client.field_71071_by.func_70437_b(null);
        // Buttons are pressed in the given order; button 0 computes the output into slot 9.
        for (int id : buttons) press(id);
        // Closing the screen is what writes the edit into the held stack's NBT.
        client.func_71053_j();
        // The singleton's player is shared by every later test, and client-dependent code such as
        // the percent text in AchievementsTest reads it.
        Minecraft.func_71410_x().field_71439_g = null;
        // The held stack now carries the saved NBT, and it is what the tests install.
        return client.func_184614_ca();
    }

    @Test
    void upgradeItemHasOneMetaPerKind() {
        // Meta 5 stacks to 64 while the crafting upgrade's stack stacks to 1. Meta 6 cannot be
        // aimed, because a click with it returns PASS.
        assertEquals(7, item.getValidVariants().size());
        assertEquals(1, Ic2Items.craftingUpgrade.func_77976_d());
        assertEquals("item.filteredExportUpgrade", item.func_77667_c(new ItemStack(item, 1, 5)));
        assertEquals(64, new ItemStack(item, 1, 5).func_77976_d());
        assertEquals(EnumActionResult.PASS, item.func_180614_a(new ItemStack(item, 1, 6), player, world, POS, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0));
    }

    @Test
    void craftingUpgradeEditorSavesTheRecipe() {
        // The first use in the air succeeds but, without the key flag, opens no editor.
        EntityPlayerSP client = client(world, Ic2Items.craftingUpgrade.func_77946_l());
        assertEquals(EnumActionResult.SUCCESS, air(client));
        assertFalse(client.field_71070_bA instanceof ContainerCraftingUpgrade);
        IC2.keyboard.onKeyPacket(client, 1 << 5);
        air(client);
        InventoryCraftingUpgrade editor = ((ContainerCraftingUpgrade) client.field_71070_bA).getGuiHolder();
        // Four equal stacks go into grid slots 0, 1, 3 and 4, while slot 9 holds the computed
        // output.
        for (int slot : new int[] {0, 1, 3, 4}) place(client, slot, new ItemStack(Blocks.field_150344_f));
        client.field_71071_by.func_70437_b(null);
        press(1);
        // updateScreen must run before the toggle button reports its new state.
        screen().updateScreen();
        assertTrue(screen().getCastedButton(1, ToggleButton.class).state);
        press(0);
        // Button 0 computes the recipe result into slot 9.
        assertEquals(Item.func_150898_a(Blocks.field_150462_ai), editor.getStackInSlot(9).func_77973_b());
        client.func_71053_j();
        // Closing removes the screen and saves the recipe into the held stack.
        assertNull(screen());
        NBTTagCompound saved = nbt(client.func_184614_ca());
        assertTrue(saved.func_74767_n("isValid") && saved.func_74767_n("oreDict"));
        // The four equal stacks are stored as one entry whose Slots list has four indices and
        // whose Count is 1, not as one entry per slot.
        NBTTagCompound entry = saved.func_150295_c("RecipeItems", 10).func_150305_b(0);
        assertEquals(4, entry.func_150295_c("Slots", 3).func_74745_c());
        assertEquals(1, entry.func_74771_c("Count"));
        Minecraft.func_71410_x().field_71439_g = null;

        // The saved stack moves to the server player, so the rest of the test edits it
        // server-side.
        player.func_184611_a(EnumHand.MAIN_HAND, client.func_184614_ca());
        IC2.keyboard.onKeyPacket(player, 1 << 5);
        air(player);
        editor = ((ContainerCraftingUpgrade) player.field_71070_bA).getGuiHolder();
        NBTTagCompound jei = new NBTTagCompound();
        jei.func_74782_a("RecipeItems", recipe(new ItemStack(Items.field_151055_y), 2, 12));
        // The JEI packet rewrites the grid: slot 2 receives the stick from the entry, and slot 0
        // ends up empty.
        IC2.network.get().sendCustomPacket(new JEIRecipeButtonPacket(1, jei, player.func_110124_au()));
        assertEquals(Items.field_151055_y, editor.getStackInSlot(2).func_77973_b());
        assertNull(editor.getStackInSlot(0));
        // Network event 0 clears the computed output in slot 9.
        item.onNetworkEvent(player.func_184614_ca(), player, 0);
        assertNull(editor.getStackInSlot(9));
        player.func_71053_j();
        // With no output computed, closing saves the recipe as invalid. getString returns an empty
        // string for an absent key, so Output is either removed or blank.
        assertFalse(nbt(player.func_184614_ca()).func_74767_n("isValid"));
        assertEquals("", nbt(player.func_184614_ca()).func_74779_i("Output"));
    }

    @Test
    void craftingUpgradeCraftsFromTheOutputIntoTheChest() {
        TileEntityCanner canner = canner();
        TileEntityIndustrialWorktable chest = chest(EnumFacing.UP);
        ItemStack planks = new ItemStack(Blocks.field_150344_f);
        ItemStack upgrade = edit(upgrade(0, 1, EnumFacing.UP), new ItemStack[] {planks, planks, null, planks, planks}, 0);
        // The upgrade crafts from slot 2, and four planks are exactly the four grid slots of the
        // saved recipe.
        canner.inventory[2] = new ItemStack(Blocks.field_150344_f, 4);
        upgrade = install(canner, upgrade);
        assertEquals(20, nbt(upgrade).func_74762_e("Delay"));
        // Twenty ticks are not enough, because the craft happens on the 21st.
        tick(world, 20);
        assertNull(chest.inventory[0]);
        world.tick();
        assertEquals(Item.func_150898_a(Blocks.field_150462_ai), chest.inventory[0].func_77973_b());
        // All four planks are used, and the success lowers Delay from 20 to 15.
        assertNull(canner.inventory[2]);
        assertEquals(15, nbt(upgrade).func_74762_e("Delay"));
        // missing ingredients: nothing taken, the delay grows
        canner.inventory[2] = new ItemStack(Blocks.field_150344_f, 3);
        tick(world, 16);
        assertEquals(3, canner.inventory[2].field_77994_a);
        // A failed attempt within 16 ticks raises Delay from 15 back to 20 and takes no planks.
        assertEquals(20, nbt(upgrade).func_74762_e("Delay"));

        // not an output machine
        IMachine plain = (IMachine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IMachine.class}, (proxy, method, args) -> null);
        item.onInstalling(upgrade, plain);
        // Installing into it sets Delay to -1, and the tooltip then includes the craftingCause1
        // line.
        assertEquals(-1, nbt(upgrade).func_74762_e("Delay"));
        List<String> tooltip = new ArrayList<String>();
        Map<ToolTipType, List<String>> sorted = new EnumMap<ToolTipType, List<String>>(ToolTipType.class);
        item.onSortedItemToolTip(upgrade, player, false, tooltip, sorted);
        assertTrue(tooltip.contains("itemInfo.craftingCause1.name"));
    }

    @Test
    void basicFluidImportFillsTheMachineTank() {
        TileEntityMachineTank machine = tank(POS, null);
        TileEntityMachineTank neighbour = tank(POS.func_177972_a(EnumFacing.NORTH), new FluidStack(FluidRegistry.WATER, 1000));
        // the owner opens the tank's screen and clicks the upgrade into its first slot
        IBlockState state = world.func_180495_p(POS);
        // Activating the block opens the tank's screen for the owner, so the next click places
        // into the tank's slot 0.
        assertTrue(state.func_177230_c().func_180639_a(world, POS, state, player, EnumHand.MAIN_HAND, null, EnumFacing.UP, 0, 0, 0));
        place(player, 0, upgrade(1, 4, EnumFacing.NORTH));
        world.tick();
        // Four upgrades aimed north move 40 from the neighbour in one tick.
        assertEquals(40, machine.tank.getFluidAmount());
        assertEquals(960, neighbour.tank.getFluidAmount());
        // Replacing them with an unaimed stack stops the transfer, and the neighbour stays at 960.
        machine.inventory[0] = upgrade(1, 4, null);
        world.tick();
        assertEquals(960, neighbour.tank.getFluidAmount());
        // a machine without a tank takes nothing
        world.func_175698_g(POS);
        canner().inventory[4] = upgrade(1, 4, EnumFacing.NORTH);
        world.tick();
        assertEquals(960, neighbour.tank.getFluidAmount());
    }

    @Test
    void filteredFluidExportSendsOnlyAllowedFluids() {
        TileEntityMachineTank machine = tank(POS, new FluidStack(FluidRegistry.WATER, 1000));
        TileEntityMachineTank neighbour = tank(POS.func_177972_a(EnumFacing.EAST), null);
        ItemStack upgrade = upgrade(2, 2, EnumFacing.EAST);
        // the filter is set in the upgrade's own inventory: a water bucket clicked on an icon slot
        player.func_184611_a(EnumHand.MAIN_HAND, upgrade);
        IC2.keyboard.onKeyPacket(player, 1 << 5);
        air(player);
        // The bucket sets water as the filter in icon slot 0, and closing the screen saves it.
        place(player, 0, new ItemStack(Items.field_151131_as));
        player.field_71071_by.func_70437_b(null);
        player.func_71053_j();
        // The held stack now carries the filter and goes into the tank's upgrade slot.
        machine.inventory[0] = player.func_184614_ca();
        machine.energy = 5;
        world.tick();
        // With 5 energy, one tick sends 500 east and uses all 5; the next tick, with no energy
        // left, sends nothing.
        assertEquals(500, neighbour.tank.getFluidAmount());
        assertEquals(0, machine.energy);
        world.tick();
        assertEquals(500, neighbour.tank.getFluidAmount());
        machine.tank.drain(1000, true);
        machine.tank.fill(new FluidStack(FluidRegistry.LAVA, 1000), true);
        machine.energy = 5;
        world.tick();
        // Lava is not in the filter, so all 1000 stays, yet the attempt still costs 1 energy, from
        // 5 down to 4.
        assertEquals(1000, machine.tank.getFluidAmount());
        assertEquals(4, machine.energy);
    }

    @Test
    void filteredFluidImportPullsAllButTheInvertedList() {
        TileEntityMachineTank machine = tank(POS, null);
        TileEntityMachineTank neighbour = tank(POS.func_177977_b(), new FluidStack(FluidRegistry.WATER, 10000));
        // Nine upgrades are aimed down at the neighbour below.
        ItemStack upgrade = upgrade(3, 9, EnumFacing.DOWN);
        NBTTagCompound lava = new FluidStack(FluidRegistry.LAVA, 1).writeToNBT(new NBTTagCompound());
        NBTTagList fluids = new NBTTagList();
        fluids.func_74742_a(lava);
        nbt(upgrade).func_74782_a("FluidData", fluids);
        // With isInverted, the one-entry lava list becomes a deny list, so water may be pulled.
        nbt(upgrade).func_74757_a("isInverted", true);
        // This is the same stack object that sits in the slot, so the later NBT edit changes the
        // installed upgrade.
        machine.inventory[0] = upgrade;
        machine.energy = 200;
        world.tick();
        // Nine upgrades pull 9000 water in one tick for 90 energy, taking it from 200 to 110.
        assertEquals(9000, machine.tank.getFluidAmount());
        assertEquals(110, machine.energy);
        // Without inversion only lava is allowed, so the water stays at 1000 and the attempt costs
        // 1 energy.
        nbt(upgrade).func_74757_a("isInverted", false);
        world.tick();
        assertEquals(1000, neighbour.tank.getFluidAmount());
        assertEquals(109, machine.energy);
    }

    @Test
    void filteredImportPullsWhatTheIdleFurnaceSmelts() {
        // Slots 1 and 2 serve as the furnace's inputs, slot 3 as its output and slot 5 as its
        // upgrade slot, as the assertions below use them.
        TileEntityInductionFurnace furnace = place(player, POS, "machine_mv", 1);
        TileEntityIndustrialWorktable chest = chest(EnumFacing.UP);
        chest.inventory[0] = new ItemStack(Blocks.field_150346_d, 5);
        chest.inventory[1] = new ItemStack(Blocks.field_150352_o, 5);
        chest.inventory[2] = new ItemStack(Blocks.field_150366_p, 10);
        // The filter holds one item of the kind in chest slot 2; the upgrade stack is 3 and no
        // buttons are pressed.
        furnace.inventory[5] = edit(upgrade(4, 3, EnumFacing.UP), new ItemStack[] {new ItemStack(Blocks.field_150366_p)});
        tick(world, 19);
        // Nothing arrives within 19 ticks; the 20th tick moves 3, equal to the upgrade count.
        assertNull(furnace.inventory[1]);
        world.tick();
        assertEquals(3, furnace.inventory[1].field_77994_a);
        assertEquals(7, chest.inventory[2].field_77994_a);
        assertEquals(5, chest.inventory[0].field_77994_a);
        // Chest slots 0 and 1 hold other items, and the filter leaves them alone.
        assertEquals(5, chest.inventory[1].field_77994_a);
        // each operation of the working furnace is followed by a refill
        furnace.energy = 10000;
        furnace.speed = 10000;
        // With ample energy and speed, 13 ticks leave 2 in the output, 7 in the input and 1 in the
        // chest, so all 10 are accounted for (2 + 7 + 1).
        tick(world, 13);
        assertEquals(2, furnace.inventory[3].field_77994_a);
        assertEquals(7, furnace.inventory[1].field_77994_a);
        assertEquals(1, chest.inventory[2].field_77994_a);
        // the input is full: the call stops, nothing more leaves the chest
        furnace.energy = 0;
        furnace.inventory[1].field_77994_a = 64;
        furnace.inventory[2] = new ItemStack(Blocks.field_150366_p, 64);
        tick(world, 20);
        assertEquals(1, chest.inventory[2].field_77994_a);
    }

    @Test
    void filteredExportSendsOutputsForEnergy() {
        TileEntityCanner canner = canner();
        TileEntityIndustrialWorktable chest = chest(EnumFacing.NORTH);
        canner.inventory[2] = new ItemStack(Items.field_151137_ax, 20);
        // Meta 5 is aimed north at the chest, and canner slot 4 is the upgrade slot.
        canner.inventory[4] = upgrade(5, 1, EnumFacing.NORTH);
        canner.energy = 10;
        tick(world, 20);
        // All 20 items leave slot 2 within 20 ticks for 6 energy, taking it from 10 down to 4.
        assertEquals(20, chest.inventory[0].field_77994_a);
        assertNull(canner.inventory[2]);
        assertEquals(4, canner.energy);
        // a full chest takes nothing and costs nothing
        for (int i = 0; i < 27; i++) chest.inventory[i] = new ItemStack(Blocks.field_150347_e, 64);
        canner.inventory[2] = new ItemStack(Items.field_151137_ax, 20);
        tick(world, 20);
        assertEquals(20, canner.inventory[2].field_77994_a);
        assertEquals(4, canner.energy);
    }

    /**
     * Collects every MachineRecipeEvent posted on the Forge bus. The list is static, so the test
     * reads it without keeping the registered instance.
     */
    public static class Listener {
        static final List<MachineRecipeEvent> events = new ArrayList<MachineRecipeEvent>();

        @SubscribeEvent
        public void onRecipe(MachineRecipeEvent event) {
            events.add(event);
        }
    }

    @Test
    void exportTellsTheOnlineOwnerOfTheFurnacesOutput() {
        TileEntityInductionFurnace furnace = place(player, POS, "machine_mv", 1);
        TileEntityIndustrialWorktable chest = chest(EnumFacing.NORTH);
        furnace.inventory[3] = new ItemStack(Items.field_151042_j, 5);
        furnace.inventory[5] = upgrade(5, 1, EnumFacing.NORTH);
        furnace.energy = 10;
        // The listener is registered before ticking so that the export's event is caught.
        MinecraftForge.EVENT_BUS.register(new Listener());
        tick(world, 20);
        assertEquals(5, chest.inventory[0].field_77994_a);
        MachineRecipeEvent event = Listener.events.get(0);
        // The event names the furnace's owner, who is the online player that placed it. It counts
        // the 5 exported items and is flagged automated.
        assertSame(player, event.player);
        assertSame(MachineType.furnace, event.type);
        assertEquals(5, event.output.field_77994_a);
        assertTrue(event.automated);
    }

    @Test
    void cobbleGeneratorFillsTheFurnaceInput() {
        TileEntityInductionFurnace furnace = place(player, POS, "machine_mv", 1);
        // Meta 6 is installed unaimed, because a click with it returns PASS.
        furnace.inventory[5] = upgrade(6, 3, null);
        tick(world, 19);
        assertNull(furnace.inventory[1]);
        world.tick();
        // On the 20th tick it puts 3 items into input slot 1, which matches the upgrade stack of
        // 3.
        assertEquals(Item.func_150898_a(Blocks.field_150347_e), furnace.inventory[1].func_77973_b());
        assertEquals(3, furnace.inventory[1].field_77994_a);
        // what does not fit is lost
        furnace.inventory[1].field_77994_a = 63;
        furnace.inventory[2] = new ItemStack(Blocks.field_150347_e, 64);
        tick(world, 20);
        assertEquals(64, furnace.inventory[1].field_77994_a);
        assertEquals(64, furnace.inventory[2].field_77994_a);
    }

    @Test
    void exactExportMovesOnlyWholeStacksOfTheSetSize() {
        TileEntityCanner canner = canner();
        TileEntityIndustrialWorktable chest = chest(EnumFacing.NORTH);
        // Crafting an aimed meta-5 stack of 2 with one item yields a single exact export upgrade
        // that stacks to 1.
        ItemStack upgrade = craft(grid(upgrade(5, 2, EnumFacing.NORTH), new ItemStack(Items.field_151137_ax)));
        player.func_184611_a(EnumHand.MAIN_HAND, upgrade);
        // Bits 0 and 3 are held while the upgrade is used in the air; afterwards Size reads 10.
        IC2.keyboard.onKeyPacket(player, 1 << 3 | 1);
        air(player);
        assertEquals(10, nbt(upgrade).func_74762_e("Size"));
        assertTrue(upgrade.func_77976_d() == 1 && upgrade.field_77994_a == 1);
        canner.inventory[2] = new ItemStack(Items.field_151137_ax, 25);
        canner.inventory[4] = upgrade;
        canner.energy = 10;
        tick(world, 20);
        // Of 25 items only one whole stack of 10 moves, leaving 15, for 3 energy.
        assertEquals(10, chest.inventory[0].field_77994_a);
        assertEquals(15, canner.inventory[2].field_77994_a);
        assertEquals(7, canner.energy);
        // With 9 left, fewer than Size, nothing moves.
        canner.inventory[2].field_77994_a = 9;
        tick(world, 20);
        assertEquals(10, chest.inventory[0].field_77994_a);
    }
}
