/*
 * Tests the industrial worktable as a client player uses it. The grid is filled by clicking
 * container slots, and the table crafts from its own storage, optionally refilled from a
 * neighbouring table. Stored recipes are saved, carried on a memory stick and kept through NBT.
 * Recipe data sent as NBT replaces the grid. JUnit builds a new instance for each test method, so
 * each test starts with its own world, its own table at POS (item machine_lv2, meta 6) and its own
 * client player.
 */
package ic2.core.block.machine.low;

import static ic2.core.block.machine.low.LowVoltageMachinesTest.place;
import static ic2.core.item.tool.Use.client;
import static ic2.core.item.tool.Use.lastChat;
import static ic2.core.item.tool.Use.press;
import static ic2.core.item.tool.Use.screen;
import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.item.tool.ItemMemoryStick;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** LV-9: the industrial worktable, used by the client's player through its screen. */
class IndustrialWorktableTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    final WorldServer world = StandInServer.newWorld();
    final TileEntityIndustrialWorktable table = place(world, POS, "machine_lv2", 6);
    final EntityPlayerSP player = client(world, null);

    @AfterEach
    void leave() {
        Minecraft.func_71410_x().field_71439_g = null;
    }

    static ItemStack planks(int count) {
        return new ItemStack(Blocks.field_150344_f, count);
    }

    /** Clicks the grid slots as the player does, holding the stack. */
    ContainerIndustrialWorktable grid(ItemStack held, int... slots) {
        // The cast on the next line relies on launchGui having made the worktable's container the
        // player's open one.
        IC2.platform.launchGui(player, table);
        ContainerIndustrialWorktable container = (ContainerIndustrialWorktable) player.field_71070_bA;
        player.field_71071_by.func_70437_b(held);
        // Grid slot n is container slot 27 + n, so grid(planks(1), 0, 1, 3, 4) clicks container
        // slots 27, 28, 30 and 31.
        for (int slot : slots) container.func_184996_a(27 + slot, 0, ClickType.PICKUP, player);
        // The held stack is cleared so nothing stays in hand for later clicks or assertions.
        player.field_71071_by.func_70437_b(null);
        return container;
    }

    boolean told(LocaleComp text) {
        // Only the start of the chat line is compared, so text that follows the key does not
        // affect the match.
        return lastChat(player).startsWith(text.getUnlocalized());
    }

    @Test
    void takingTheOutputCraftsFromStorageAndRestocks() {
        // Planks in grid slots 0, 1, 3 and 4 form a 2x2 pattern, and the expected result appears
        // in output slot 9.
        ContainerIndustrialWorktable container = grid(planks(1), 0, 1, 3, 4);
        assertSame(Blocks.field_150462_ai, block(table.craftingInventory.getStackInSlot(9)));
        // Three planks in storage cannot cover the four grid positions, so canCraft fails and
        // reports requiredReqursive.
        table.inventory[5] = planks(3);
        assertFalse(table.canCraft(player));
        assertTrue(told(Ic2GuiLang.requiredReqursive));
        table.inventory[5].field_77994_a = 5;
        // A second worktable to the east serves as the neighbouring store that restocking draws
        // from.
        TileEntityIndustrialWorktable chest = place(world, POS.func_177972_a(EnumFacing.EAST), "machine_lv2", 6);
        chest.inventory[0] = planks(64);
        press(2);
        assertTrue(table.restock);
        // Container slot 36 is 27 + 9, the output. Crafting takes 4 of the 5 stored planks and
        // restocking tops the slot up to 64: 1 + 63 = 64, leaving 64 - 63 = 1 in the neighbour.
        container.func_184996_a(36, 0, ClickType.PICKUP, player);
        assertSame(Blocks.field_150462_ai, block(player.field_71071_by.func_70445_o()));
        assertEquals(64, table.inventory[5].field_77994_a);
        assertEquals(1, chest.inventory[0].field_77994_a);
    }

    static Block block(ItemStack stack) {
        return Block.func_149634_a(stack.func_77973_b());
    }

    @Test
    void recursiveCraftingUsesStoredRecipes() {
        grid(new ItemStack(Blocks.field_150364_r), 4);
        // The single item in centre slot 4 is saved as recipe 0, and press(1) must then empty the
        // grid.
        assertTrue(table.saveRecipe(0));
        press(1);
        assertNull(table.craftingInventory.getStackInSlot(4));
        grid(planks(1), 0, 1, 3, 4);
        table.inventory[0] = new ItemStack(Blocks.field_150364_r);
        // With recursive on, the one stored item is turned into the grid's ingredients through
        // saved recipe 0, so every storage slot ends up empty.
        press(3);
        assertTrue(table.recursive);
        ItemStack crafted = table.craftItems(player, TileEntityIndustrialWorktable.crafting);
        assertSame(Blocks.field_150462_ai, block(crafted));
        for (ItemStack stack : table.inventory) assertNull(stack);
        table.deleteRecipe(0);
        table.inventory[0] = new ItemStack(Blocks.field_150364_r);
        // With recipe 0 deleted, the same item can no longer be turned into ingredients, and
        // noRecipeFound is reported.
        assertFalse(table.canCraft(player));
        assertTrue(told(Ic2GuiLang.noRecipeFound));
        table.inventory[1] = planks(3);
        // Three planks are too few for four positions, so craftItems returns null and leaves the
        // stack untouched.
        assertNull(table.craftItems(player, TileEntityIndustrialWorktable.crafting));
        assertEquals(3, table.inventory[1].field_77994_a);
    }

    @Test
    void recipesAreKeptInMemoryAndOnSticks() {
        ContainerIndustrialWorktable container = grid(new ItemStack(Blocks.field_150364_r), 4);
        // Slot 10 cannot be saved before a memory stick is in place.
        assertFalse(table.saveRecipe(10));
        ItemStack stick = Ic2Items.memoryStick.func_77946_l();
        table.memorySlots.setStackInSlot(0, stick);
        // onSlotChanged is called by hand after each setStackInSlot so the table reacts to the
        // stick change.
        table.onSlotChanged(table.memorySlots, 0);
        press(0);
        assertTrue(container.isSaving);
        // While isSaving is set, clicking container slot 37 + 10 writes recipe slot 10, which the
        // stick then holds at its index 1.
        container.func_184996_a(37 + 10, 0, ClickType.PICKUP, player);
        assertNotNull(ItemMemoryStick.loadRecipe(stick, 1));
        table.setRecipe(10);
        press(5 + 4);
        assertFalse(table.canCraft(player));
        table.inventory[3] = new ItemStack(Blocks.field_150364_r, 1, 2);
        // The selected recipe only becomes craftable once storage slot 3 holds the variant with
        // metadata 2.
        assertTrue(table.canCraft(player));
        table.memorySlots.setStackInSlot(0, null);
        table.onSlotChanged(table.memorySlots, 0);
        // Taking the stick out drops recipe 10 from recipeList and clears its flag, and putting it
        // back restores the recipe, so these recipes live on the stick.
        assertNull(table.recipeList.getCopy(10));
        assertFalse(table.recipeSlots[10]);
        table.memorySlots.setStackInSlot(0, stick);
        table.onSlotChanged(table.memorySlots, 0);
        assertNotNull(table.recipeList.getCopy(10));

        TileEntityIndustrialWorktable loaded = new TileEntityIndustrialWorktable();
        // NBT write then read round trip: the copy placed above POS keeps its slot flags and
        // recipe 10.
        loaded.func_145839_a(table.func_189515_b(new NBTTagCompound()));
        world.func_175690_a(POS.func_177984_a(), loaded);
        assertTrue(loaded.recipeSlots[17]);
        assertNotNull(loaded.recipeList.getCopy(10));
        // The copy rejects UP as a facing but accepts EAST.
        assertFalse(loaded.canSetFacing(player, EnumFacing.UP));
        assertTrue(loaded.canSetFacing(player, EnumFacing.EAST));
    }

    @Test
    void jeiDataBecomesTheRecipeAndCenteringClosesTheScreen() {
        NBTTagCompound data = new NBTTagCompound();
        data.func_74782_a("RecipeData", new NBTTagList());
        for (int slot : new int[] {0, 1, 3, 4, 9}) {
            NBTTagCompound entry = planks(1).func_77955_b(new NBTTagCompound());
            entry.func_74768_a("SlotID", slot);
            // Tag type 10 is the NBT compound type, so the list holds one item compound per
            // SlotID: 0, 1, 3 and 4 for the grid and 9 for the output.
            data.func_150295_c("RecipeData", 10).func_74742_a(entry);
        }
        table.onJEIData(data);
        assertSame(Blocks.field_150462_ai, block(table.craftingInventory.getStackInSlot(9)));
        // Removing the slot 0 entry breaks the pattern. The output comes back null even though the
        // slot 9 entry is still in the list, so onJEIData derives the output from the grid and
        // does not take it from the data.
        data.func_150295_c("RecipeData", 10).func_74744_a(0);
        table.onJEIData(data);
        assertNull(table.craftingInventory.getStackInSlot(9));

        IC2.platform.launchGui(player, table);
        // Centering closes the screen and returns the player to the container asserted on the next
        // lines.
        press(4);
        assertTrue(table.isCentered);
        assertSame(player.field_71069_bz, player.field_71070_bA);
        assertNull(screen());
        // No assertion follows, so this only requires the event to complete without throwing after
        // the screen has closed.
        table.onNetworkEvent(player, 0, 0);
    }
}
