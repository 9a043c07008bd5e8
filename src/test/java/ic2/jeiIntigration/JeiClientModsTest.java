/*
 * Checks how the JEI plugin registers its pages and how those pages lay out items and fluids. It
 * covers machine pages, canner pages, advanced crafting recipes (plain, hidden and repair), and
 * the transfer button filling an open crafting upgrade and an industrial worktable. One boot fills
 * the static registry that all tests share, so a test that adds to global recipe lists must undo
 * it, as the crafting-manager test does in its finally block. Each layout is read slot by slot
 * through slot(), and slot numbering is set by each category.
 */
package ic2.jeiIntigration;

import static ic2.core.item.tool.Use.place;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry.BurnEntry;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.api.classic.recipe.machine.IRareEarthExtractorRecipeList;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.core.IC2;
import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;
import ic2.core.item.inv.inventories.InventoryCraftingUpgrade;
import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.core.item.recipe.AdvRecipe;
import ic2.core.item.recipe.RepairRecipe;
import ic2.core.platform.registry.Ic2Items;
import ic2.jeiIntigration.core.JeiPlugin;
import ic2.jeiIntigration.core.machine.basic.MachineRecipe;
import ic2.jeiIntigration.core.machine.canner.CannerFillHandler;
import ic2.jeiIntigration.core.machine.canner.CannerFoodRecipeHandler;
import ic2.jeiIntigration.core.machine.canner.CannerRepairHandler;
import ic2.jeiIntigration.core.machine.canner.FuelableCannerRecipeWrapper;

import java.util.Arrays;
import java.util.List;

import mezz.jei.JeiRunner;
import mezz.jei.ModRegistry;
import mezz.jei.RecipeLayout;
import mezz.jei.api.JEIPlugin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.discovery.ASMDataTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** JEI's pages and transfer buttons, started as the client with JEI loaded. */
class JeiClientModsTest {
    /**
     * Set once in boot() from JeiRunner.registry and read by every test.
     */
    static ModRegistry registry;

    @BeforeAll
    static void boot() {
        StandInServer.boot();
        registry = JeiRunner.registry;
    }

    /**
     * Returns every alternative a layout shows in one item slot. Slot numbers depend on the
     * category; the crafting page, for example, puts its output at 0.
     */
    static List<ItemStack> slot(RecipeLayout layout, int index) {
        return layout.items.getGuiIngredients().get(index).getAllIngredients();
    }

    /**
     * The stack size is checked on its own after the first comparison, and a failure message names
     * both stacks.
     */
    static void assertStack(ItemStack expected, int size, ItemStack actual) {
        assertTrue(expected.func_77969_a(actual), actual + " is not " + expected);
        assertEquals(size, actual.field_77994_a);
    }

    @Test
    void thePluginRegistersEveryPageWithItsMachinesAndRecipes() {
        assertTrue(registry.categories.keySet().containsAll(Arrays.asList("macerator", "extractor", "compressor", "recycler", "sawmill",
                "ic2:liquidFuel", "ic2:rareEarth", "scrapbox", "electrolyzer", "canner")));
        // These counts pin the plugin's registrations: two transfer handlers on the crafting page,
        // one advanced GUI handler and nine click areas. The macerator's second crafting item is
        // the rotary macerator, and the first blacklisted stack is noUse.
        assertEquals(2, registry.transferHandlers.get("minecraft.crafting").size());
        assertEquals(1, registry.advancedGuiHandlers.size());
        assertEquals(9, registry.clickAreas.size());
        assertStack(Ic2Items.rotaryMacerator, 1, registry.craftingItems.get("macerator").get(1));
        assertStack(Ic2Items.noUse, 1, registry.blacklist.get(0));
        // The sawmill, scrap box and electrolyzer pages hold exactly as many entries as their
        // recipe sources. The liquid fuel page holds 5.
        assertEquals(ClassicRecipes.sawMill.getRecipeMap().size(), registry.getRecipes("sawmill").size());
        assertEquals(ClassicRecipes.scrapboxDrops.getEntries().size(), registry.getRecipes("scrapbox").size());
        assertEquals(ClassicRecipes.electrolyzer.getRecipeList().size(), registry.getRecipes("electrolyzer").size());
        assertEquals(5, registry.getRecipes("ic2:liquidFuel").size());
    }

    @Test
    void machinePagesShowTheirEntries() {
        MachineRecipe recipe = (MachineRecipe) registry.getRecipes("sawmill").get(0);
        RecipeLayout layout = registry.layout(recipe);
        ItemStack log = recipe.getEntry().getInput().getInputs().get(0), boards = recipe.getEntry().getOutput().getAllOutputs().get(0);
        assertStack(log, log.field_77994_a, slot(layout, 0).get(0));
        assertStack(boards, boards.field_77994_a, slot(layout, 1).get(0));

        IElectrolyzerRecipeList.RecipeEntry electrolysis = (IElectrolyzerRecipeList.RecipeEntry) registry.getRecipes("electrolyzer").get(0);
        layout = registry.layout(electrolysis);
        assertStack(electrolysis.getInput(), electrolysis.getInput().field_77994_a, slot(layout, 0).get(0));
        // The output slot shows a different object from the entry's own output stack.
        assertNotSame(electrolysis.getOutput(), slot(layout, 1).get(0));
        // The electrolyzer page's handler rejects a null recipe.
        assertFalse(registry.getHandler(electrolysis).isRecipeValid(null));

        IRareEarthExtractorRecipeList.EarthEntry earth = ClassicRecipes.earthExtractor.getRecipeList().get(0);
        layout = registry.layout(earth);
        assertStack(earth.getItem(), earth.getItem().field_77994_a, slot(layout, 0).get(0));
        // This rare earth entry shows a single rare earth dust as its output.
        assertStack(Ic2Items.rareEarthDust, 1, slot(layout, 1).get(0));

        IClassicScrapBoxManager.IDrop drop = ClassicRecipes.scrapboxDrops.getEntries().get(0);
        layout = registry.layout(drop);
        assertStack(Ic2Items.scrapBox, 1, slot(layout, 0).get(0));
        assertStack(drop.getDrop(), drop.getDrop().field_77994_a, slot(layout, 1).get(0));

        BurnEntry fuel = (BurnEntry) registry.getRecipes("ic2:liquidFuel").get(0);
        FluidStack tank = registry.layout(fuel).fluids.getGuiIngredients().get(0).getAllIngredients().get(0);
        // The fuel page shows 1000 units of the entry's own fluid object. A burn entry built with
        // 0 as its second argument gets no layout at all.
        assertEquals(1000, tank.amount);
        assertSame(fuel.getFluid(), tank.getFluid());
        assertNull(registry.layout(new BurnEntry(fuel.getFluid(), 0, 8F)));
    }

    @Test
    void cannerPagesShowFoodFuelsRepairsAndFillings() {
        // Keeps the can counts shown for the bread and cake entries so that they can be checked
        // against 3 and 6 after the loop.
        int bread = 0, cake = 0;
        for (Object recipe : registry.getRecipes("canner")) {
            if (!(recipe instanceof CannerFoodRecipeHandler.FoodEntry)) continue;
            ItemStack food = ((CannerFoodRecipeHandler.FoodEntry) recipe).getItem();
            RecipeLayout layout = registry.layout(recipe);
            // Slot 1 shows tin cans, and its count is how many cans the food fills. The output in
            // slot 2 must have that same count, and its damage must equal the canner's effect
            // value for the food.
            int cans = slot(layout, 1).get(0).field_77994_a;
            if (food.func_77973_b() == Items.field_151025_P) bread = cans;
            if (food.func_77973_b() == Items.field_151105_aU) cake = cans;
            assertSame(food, slot(layout, 0).get(0));
            assertStack(Ic2Items.tinCan, cans, slot(layout, 1).get(0));
            assertEquals(ClassicRecipes.canningMachine.getEffectForItem(food), slot(layout, 2).get(0).func_77960_j());
            assertEquals(cans, slot(layout, 2).get(0).field_77994_a);
        }
        assertEquals(3, bread);
        assertEquals(6, cake);

        // A FuelInfo worth 400 shows one fuel can in slot 1 and an output whose NBT "Fuel" value
        // is 400.
        RecipeLayout layout = registry.layout(new ICannerRegistry.FuelInfo(400, 0, new ItemStack(Items.field_151044_h)));
        assertStack(Ic2Items.fuelCan, 1, slot(layout, 1).get(0));
        assertEquals(400, slot(layout, 2).get(0).func_77978_p().func_74762_e("Fuel"));
        // The first fuelable item entry on the canner page also shows a single fuel can as its
        // input.
        layout = registry.layout(registry.getRecipes("canner").stream().filter(r -> r instanceof FuelableCannerRecipeWrapper.FuelableItem).findFirst().get());
        assertStack(Ic2Items.fuelCan, 1, slot(layout, 1).get(0));

        ICustomDamageItem reflector = (ICustomDamageItem) Ic2Items.reactorReflectorIridium.func_77973_b();
        // The repair entry uses the first repair registered for the iridium reflector. Slot 1's
        // damage is expected to be 2, and slot 2 shows the reflector.
        layout = registry.layout(new CannerRepairHandler.RepairEntry(reflector,
                ClassicRecipes.canningMachine.getRepairMap().get(reflector).get(0)));
        assertEquals(2, slot(layout, 1).get(0).func_77960_j());
        assertStack(Ic2Items.reactorReflectorIridium, 1, slot(layout, 2).get(0));
        long fills = registry.getRecipes("canner").stream().filter(r -> r instanceof CannerFillHandler.FillEntry).count();
        // The canner page has one fill entry for each element of every list in the canning map, so
        // the count equals the sum of the list sizes.
        assertEquals(ClassicRecipes.canningMachine.getCanningMap().values().stream().mapToInt(List::size).sum(), fills);
    }

    @Test
    void hiddenCraftingRecipesShowOnlyTheSecretIcon() {
        ItemStack planks = new ItemStack(Blocks.field_150344_f);
        // Slot 0 is the output and slots 1 to 9 are a 3x3 grid. The rows "P ", "PP" and " P" fill
        // slots 1, 4, 5 and 8, while the blanks leave slots 2 and 7 empty.
        RecipeLayout layout = registry.layout(new AdvRecipe(new ItemStack(Blocks.field_150462_ai), "P ", "PP", " P", 'P', planks));
        for (int index : new int[] {1, 4, 5, 8}) assertStack(planks, 1, slot(layout, index).get(0));
        for (int index : new int[] {2, 7}) assertTrue(slot(layout, index).isEmpty());
        assertStack(new ItemStack(Blocks.field_150462_ai), 1, slot(layout, 0).get(0));

        // The trailing true hides the recipe, so the output and the first two grid slots all show
        // displayIcons[8] instead of the real items.
        layout = registry.layout(new AdvRecipe(new ItemStack(Blocks.field_150462_ai), "PP", 'P', planks, true));
        for (int index : new int[] {0, 1, 2}) assertStack(Ic2Items.displayIcons[8], 1, slot(layout, index).get(0));

        ICustomDamageItem reflector = (ICustomDamageItem) Ic2Items.reactorReflectorIridium.func_77973_b();
        // The repair recipe shows its material in slot 1 with its count of 4, and the reflector in
        // both slot 0 and slot 2.
        layout = registry.layout(new RepairRecipe(reflector, 2, new RecipeInputItemStack(new ItemStack(Items.field_151044_h, 4)), -10000));
        assertStack(new ItemStack(Items.field_151044_h), 4, slot(layout, 1).get(0));
        assertStack(Ic2Items.reactorReflectorIridium, 1, slot(layout, 2).get(0));
        assertStack(Ic2Items.reactorReflectorIridium, 1, slot(layout, 0).get(0));
    }

    @Test
    void craftingManagerRecipesReachTheCraftingPage() throws ReflectiveOperationException {
        // addAndGet puts the recipe into the vanilla crafting manager's list. The finally block
        // removes it so that it cannot reach other tests' pages.
        IAdvRecipe recipe = AdvRecipe.addAndGet(new ItemStack(Blocks.field_150462_ai), "PP", 'P', new ItemStack(Blocks.field_150344_f));
        ASMDataTable table = new ASMDataTable();
        // An annotation table that names only JeiPlugin makes JeiRunner.run build a separate
        // registry from this plugin. Its crafting page must contain the new recipe.
        table.addASMData(JEIPlugin.class.getName(), JeiPlugin.class.getName());
        try {
            assertTrue(JeiRunner.run(table).getRecipes("minecraft.crafting").contains(recipe));
        } finally {
            CraftingManager.func_77594_a().func_77592_b().remove(recipe);
        }
    }

    @Test
    void theTransferButtonFillsTheOpenCraftingUpgradeAndWorktable() {
        WorldServer world = StandInServer.newWorld();
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
        // The transfer is given the client player, so one is installed here and cleared at the
        // end.
        Minecraft.func_71410_x().field_71439_g = new EntityPlayerSP(world, "Steve");
        ItemStack planks = new ItemStack(Blocks.field_150344_f);
        RecipeLayout layout = registry.layout(new AdvRecipe(new ItemStack(Blocks.field_150462_ai), "PP", "PP", 'P', planks));

        ItemStack upgrade = Ic2Items.craftingUpgrade.func_77946_l();
        player.func_184611_a(EnumHand.MAIN_HAND, upgrade);
        // A key packet with bit 5 set is sent before the upgrade is used. The use must leave a
        // ContainerCraftingUpgrade open as the player's container.
        IC2.keyboard.onKeyPacket(player, 1 << 5);
        upgrade.func_77973_b().func_77659_a(upgrade, world, player, EnumHand.MAIN_HAND);
        InventoryCraftingUpgrade editor = ((ContainerCraftingUpgrade) player.field_71070_bA).getGuiHolder();
        assertTrue(registry.transfer(player.field_71070_bA, layout, Minecraft.func_71410_x().field_71439_g));
        // The 2x2 pattern lands in the 3x3 editor at slots 0, 1, 3 and 4 (row 0 is 0,1 and row 1
        // is 3,4), and slot 2 stays empty.
        for (int index : new int[] {0, 1, 3, 4}) assertStack(planks, 1, editor.getStackInSlot(index));
        assertNull(editor.getStackInSlot(2));

        // Opening the worktable's GUI replaces the player's open container, so the second transfer
        // fills the worktable's crafting inventory, not the upgrade.
        TileEntityIndustrialWorktable table = place(world, "ic2:machine_lv2", 6, BlockPos.field_177992_a);
        IC2.platform.launchGui(player, table);
        assertTrue(registry.transfer(player.field_71070_bA, layout, Minecraft.func_71410_x().field_71439_g));
        for (int index : new int[] {0, 1, 3, 4}) assertStack(planks, 1, table.craftingInventory.getStackInSlot(index));
        assertNull(table.craftingInventory.getStackInSlot(8));
        Minecraft.func_71410_x().field_71439_g = null;
    }
}
