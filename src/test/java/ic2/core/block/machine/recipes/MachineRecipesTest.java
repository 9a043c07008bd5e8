/*
 * Checks the recipe registries behind the machines: lookups by item and stack size, wildcard
 * metadata and removal. It also covers refusal of overlapping or empty recipes, output objects
 * with their efficiency rules, the shared vanilla furnace list, the electrolyzer, rare-earth
 * values, and the canning machine's fill, repair, effect and fuel tables. The lists are reached
 * through the ClassicRecipes and Recipes statics, so registrations last for the rest of the run.
 * New Item instances keep each test's entries apart, and the one config change is undone in a
 * finally block.
 */
package ic2.core.block.machine.recipes;

import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.api.classic.recipe.machine.IFoodCanEffect;
import ic2.api.classic.recipe.machine.IMachineRecipeList.RecipeEntry;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.recipe.machine.MachineOutput.EfficiencyEffect;
import ic2.api.classic.recipe.machine.MachineOutput.EfficiencyType;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.api.recipe.RecipeInputOreDict;
import ic2.api.recipe.Recipes;
import ic2.core.IC2;
import ic2.core.block.machine.recipes.entries.ScrapMetalOutput;
import ic2.core.block.machine.recipes.entries.ScrapOutput;
import ic2.core.block.machine.recipes.entries.WoodWorkOutput;
import ic2.core.block.machine.recipes.managers.BasicMachineRecipeList;
import ic2.core.block.machine.recipes.managers.ElectricFurnaceRecipeList;
import ic2.core.item.recipe.CraftingRecipesTest.Repairable;
import ic2.core.item.recipe.entry.RecipeInputArray;
import ic2.core.platform.registry.Ic2Items;

import java.util.Iterator;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.world.World;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MachineRecipesTest {
    /** Rolls 0 and notes the last bound asked for. */
    static class Dice extends Random {
        /**
         * Holds the last bound passed to nextInt, so a test can read which range an output rolled
         * in.
         */
        int bound;

        @Override
        public int nextInt(int bound) {
            this.bound = bound;
            // Always rolls 0, which makes every random outcome fixed.
            return 0;
        }
    }

    static ItemStack stack(Item item, int size) {
        return new ItemStack(item, size);
    }

    @BeforeAll
    static void boot() {
        StandInServer.boot();
    }

    @Test
    void machineListFindsBySizeAndWildcardRemovesAndShowsItsExpView() {
        Item ore = new Item(), log = new Item();
        // Two ore in, three diamonds and 0.5 experience out.
        ClassicRecipes.macerator.addRecipe(new RecipeInputItemStack(stack(ore, 2)), stack(Items.field_151045_i, 3), 0.5F);
        // Five ore match, since the stack holds at least the two needed. One ore finds nothing
        // unless the second argument is true, which ignores the size and returns the same entry.
        RecipeEntry entry = ClassicRecipes.macerator.getRecipeInAndOutput(stack(ore, 5), false);
        assertEquals(3, entry.getOutput().copy().getRecipeOutput(new Random()).get(0).field_77994_a);
        assertEquals(0.5F, entry.getOutput().copy().getExperienceOutput());
        assertNull(ClassicRecipes.macerator.getRecipeInAndOutput(stack(ore, 1), false));
        assertSame(entry, ClassicRecipes.macerator.getRecipeInAndOutput(stack(ore, 1), true));
        // Metadata 32767 is the wildcard, so the log at metadata 5 matches.
        ClassicRecipes.macerator.addRecipe(new RecipeInputItemStack(new ItemStack(log, 1, 32767)), stack(Items.field_151055_y, 1));
        assertNotNull(ClassicRecipes.macerator.getRecipeInAndOutput(new ItemStack(log, 1, 5), false));
        // The same recipes show through the Recipes view, which returns null for an unknown item.
        assertEquals(Items.field_151045_i, Recipes.macerator.getOutputFor(stack(ore, 2), false).items.get(0).func_77973_b());
        assertNull(Recipes.macerator.getOutputFor(stack(new Item(), 1), false));
        // Removing by the same input returns the one removed entry, and the lookup then fails.
        assertEquals(1, ClassicRecipes.macerator.removeRecipe(new RecipeInputItemStack(stack(ore, 2))).size());
        assertNull(ClassicRecipes.macerator.getRecipeInAndOutput(stack(ore, 2), false));
        // A separate list: draining its exp view's recipes through the iterator empties the list's
        // own map, so the view writes through.
        BasicMachineRecipeList list = new BasicMachineRecipeList();
        list.addRecipe(new RecipeInputItemStack(stack(ore, 1)), stack(Items.field_151045_i, 1));
        list.addRecipe(new RecipeInputItemStack(stack(log, 1)), stack(Items.field_151055_y, 1));
        for (Iterator<?> it = list.toIC2Exp().getRecipes().iterator(); it.hasNext(); it.remove()) it.next();
        assertTrue(list.getRecipeMap().isEmpty());
    }

    @Test
    void overlappingRecipesAndNullOutputsAreRefused() {
        Item a = new Item(), b = new Item();
        ClassicRecipes.extractor.addRecipe(new RecipeInputItemStack(stack(a, 1)), stack(Items.field_151055_y, 1));
        // The item a is already taken, so the array recipe that also covers a is refused whole,
        // and b alone finds nothing.
        ClassicRecipes.extractor.addRecipe(new RecipeInputArray(1, stack(b, 1), stack(a, 1)), stack(Items.field_151045_i, 1));
        assertNull(ClassicRecipes.extractor.getRecipeInAndOutput(stack(b, 1), false));
        assertEquals(Items.field_151055_y, ClassicRecipes.extractor.getRecipeInAndOutput(stack(a, 1), false).getOutput().getAllOutputs().get(0).func_77973_b());
        // An output with no items is refused too, and a null stack looks up nothing.
        ClassicRecipes.extractor.addRecipe(new RecipeInputItemStack(stack(b, 1)), new MachineOutput(null, (ItemStack) null));
        assertNull(ClassicRecipes.extractor.getRecipeInAndOutput(stack(b, 1), false));
        assertNull(ClassicRecipes.extractor.getRecipeInAndOutput(null, false));
    }

    @Test
    void sawmillOutputIsRaisedOnceAndItsCopyStartsPlain() {
        WoodWorkOutput output = new WoodWorkOutput(null, 0F, new ItemStack(Blocks.field_150344_f, 6));
        // The raise works only once: 6 planks plus 2 makes 8, and a second raise returns false.
        assertTrue(output.increaseResuls(2));
        assertFalse(output.increaseResuls(2));
        assertEquals(8, output.getRecipeOutput(null).get(0).field_77994_a);
        // The copy starts again from the 6 the output was built with.
        assertEquals(6, output.copy().getRecipeOutput(null).get(0).field_77994_a);
    }

    @Test
    void recyclerGivesScrapOrScrapMetalWithEfficiencyAndRefusesBlacklistedItems() {
        Item junk = new Item(), metal = new Item();
        // Registering metal under an ingot name makes the recycler give it scrap metal. The plain
        // junk item still gets ordinary scrap output.
        OreDictionary.registerOre("ingotTestMetal", stack(metal, 1));
        MachineOutput scrap = ClassicRecipes.recycler.getRecipeInAndOutput(stack(junk, 1), false).getOutput().copy();
        assertTrue(scrap instanceof ScrapOutput);
        // A roll of 0 yields scrap. The roll was asked with bound 8, and after a speed efficiency
        // of 3 it is asked with bound 2.
        Dice dice = new Dice();
        assertTrue(Ic2Items.scrap.func_77969_a(scrap.getRecipeOutput(dice).get(0)));
        assertEquals(8, dice.bound);
        scrap.applyEfficiency(EfficiencyType.Technology, EfficiencyEffect.Speed, 3);
        scrap.getRecipeOutput(dice);
        assertEquals(2, dice.bound);
        // Sub-product efficiency does not apply to scrap.
        assertFalse(scrap.canApplyEfficiency(EfficiencyType.Technology, EfficiencyEffect.SubProducts));
        assertTrue(ClassicRecipes.recycler.getRecipeInAndOutput(stack(metal, 1), false).getOutput().copy() instanceof ScrapMetalOutput);
        // An empty stack gets no recipe.
        assertNull(ClassicRecipes.recycler.getRecipeInAndOutput(stack(junk, 0), false));

        // Adding junk to the recycler's filter puts it on Recipes.recyclerBlacklist and blocks its
        // recipe; removing it brings the recipe back.
        ClassicRecipes.recycler.getFilter().addItem(stack(junk, 1));
        assertNull(ClassicRecipes.recycler.getRecipeInAndOutput(stack(junk, 1), false));
        assertTrue(Recipes.recyclerBlacklist.contains(stack(junk, 1)));
        assertTrue(ClassicRecipes.recycler.getFilter().remove(stack(junk, 1)));
        assertNotNull(ClassicRecipes.recycler.getRecipeInAndOutput(stack(junk, 1), false));
    }

    @Test
    void furnaceListSharesVanillaSmelting() {
        // Iron ore gives the vanilla result, an iron ingot worth 0.7 experience, and an unknown
        // item gives null.
        RecipeEntry entry = ClassicRecipes.furnace.getRecipeInAndOutput(new ItemStack(Blocks.field_150366_p), false);
        assertEquals(Items.field_151042_j, entry.getOutput().getAllOutputs().get(0).func_77973_b());
        assertEquals(0.7F, entry.getOutput().getExperienceOutput());
        assertNull(ClassicRecipes.furnace.getRecipeInAndOutput(stack(new Item(), 1), false));
        // With vanilla sharing on, a recipe added to a new electric furnace list also lands in the
        // vanilla furnace. The config is global, so finally turns sharing off again for later
        // tests.
        IC2.config.setValue("enableFurnaceRecipeVanillaShare", true);
        try {
            new ElectricFurnaceRecipeList().addRecipe(new RecipeInputItemStack(stack(Items.field_151078_bh, 1)), stack(Items.field_151034_e, 1));
            assertEquals(Items.field_151034_e, FurnaceRecipes.func_77602_a().func_151395_a(stack(Items.field_151078_bh, 1)).func_77973_b());
        } finally {
            IC2.config.setValue("enableFurnaceRecipeVanillaShare", false);
        }
    }

    @Test
    void electrolyzerFindsARecipeFromEitherEndWithTheWholeCount() {
        ItemStack in = stack(new Item(), 2), out = stack(new Item(), 1), other = stack(new Item(), 1);
        // Registered both ways at 500 energy. Charging finds the entry from the two-item input and
        // discharging finds it from the output, and both lookups return the same entry.
        ClassicRecipes.electrolyzer.addBothRecipe(in, out, 500);
        IElectrolyzerRecipeList.RecipeEntry entry = ClassicRecipes.electrolyzer.getOutput(in, true);
        assertEquals(500, entry.getEnergy());
        assertSame(entry, ClassicRecipes.electrolyzer.getOutput(out, false));
        // One item of the input is less than the whole count of two, so nothing matches.
        assertNull(ClassicRecipes.electrolyzer.getOutput(new ItemStack(in.func_77973_b()), true));
        // A charge recipe for other with 0 energy, reusing the output, is not returned by the
        // lookup.
        ClassicRecipes.electrolyzer.addChargeRecipe(other, out, 0);
        assertNull(ClassicRecipes.electrolyzer.getOutput(other, true));
        // Removing by the input with both directions set drops the entry from lookup and from the
        // list.
        ClassicRecipes.electrolyzer.removeRecipe(in, true, true);
        assertNull(ClassicRecipes.electrolyzer.getOutput(out, false));
        assertFalse(ClassicRecipes.electrolyzer.getRecipeList().contains(entry));
        ItemStack charged = stack(new Item(), 1);
        // Looking up charged in the discharge direction yields an entry whose input is other, the
        // second argument.
        ClassicRecipes.electrolyzer.addDischargeRecipe(charged, other, 300);
        assertSame(other, ClassicRecipes.electrolyzer.getOutput(charged, false).getInput());
    }

    @Test
    void rareEarthValuesOfItems() {
        ItemStack dust = stack(new Item(), 1);
        ClassicRecipes.earthExtractor.registerValue(2.5F, dust);
        assertEquals(2.5F, ClassicRecipes.earthExtractor.getEarthValue(dust));
        // A removed item, like a null one, reads as 0.
        ClassicRecipes.earthExtractor.removeEntry(dust);
        assertEquals(0F, ClassicRecipes.earthExtractor.getEarthValue(dust));
        assertEquals(0F, ClassicRecipes.earthExtractor.getEarthValue(null));
    }

    @Test
    void cannerFillsAndRepairs() {
        ICannerRegistry canner = ClassicRecipes.canningMachine;
        ItemStack can = stack(new Item(), 1), full = stack(new Item(), 1);
        // The can plus two apples gives full; one apple or the wrong item gives null.
        canner.registerCannerItem(can, new RecipeInputItemStack(stack(Items.field_151034_e, 2)), full);
        assertTrue(canner.hasCanningContainer(can));
        assertSame(full, canner.getCanningResult(can, stack(Items.field_151034_e, 2), false).func_76340_b());
        assertNull(canner.getCanningResult(can, stack(Items.field_151034_e, 1), false));
        assertNull(canner.getCanningResult(can, stack(Items.field_151127_ba, 2), false));

        Repairable tool = new Repairable();
        // Two repair recipes for the same tool, one tied to metadata 3 and one added without
        // metadata. A tool at metadata 0 gets the latter's -100.
        canner.addRepairRecipe(tool, 3, new RecipeInputOreDict("dustRedstone", 2), -50);
        canner.addRepairRecipe(tool, new RecipeInputOreDict("dustRedstone", 2), -100);
        assertEquals(-100, (int) canner.getRepairResult(stack(tool, 1), stack(Items.field_151137_ax, 2), false).func_76340_b());
        // Too little redstone, two tools at once, or an item with no repair recipe all give null.
        assertNull(canner.getRepairResult(stack(tool, 1), stack(Items.field_151137_ax, 1), false));
        assertNull(canner.getRepairResult(stack(tool, 2), stack(Items.field_151137_ax, 2), false));
        assertNull(canner.getRepairResult(stack(Items.field_151055_y, 1), stack(Items.field_151137_ax, 2), false));
    }

    @Test
    void cannerFoodEffectsAndFuels() {
        ICannerRegistry canner = ClassicRecipes.canningMachine;
        IFoodCanEffect effect = new IFoodCanEffect() {
            public boolean isBadEffect(ItemStack stack) { return false; }
            public void onEaten(ItemStack stack, World world, EntityPlayer player) {}
        };
        ItemStack food = stack(new Item(), 1);
        // Registered effects get positive ids. Deleting one clears the id, and an item mapped to
        // it then reads 0.
        int id = canner.registerCanEffect(effect);
        assertTrue(id > 0);
        canner.registerItemsForEffect(id, food);
        assertEquals(id, canner.getEffectForItem(food));
        assertSame(effect, canner.getEffectFromID(id));
        canner.deleteEffectID(id, false);
        assertNull(canner.getEffectFromID(id));
        assertEquals(0, canner.getEffectForItem(food));

        ItemStack fuel = stack(new Item(), 1), booster = stack(new Item(), 1);
        // A fuel entry carries an amount; a multiplier entry carries a multiplier with amount 0.
        // An item with neither gives null.
        canner.registerFuelValue(fuel, 10);
        canner.registerFuelMultiplier(booster, 1.5F);
        assertEquals(10, canner.getFuelInfo(fuel).getAmount());
        assertEquals(1.5F, canner.getFuelInfo(booster).getMultiplier());
        assertEquals(0, canner.getFuelInfo(booster).getAmount());
        assertNull(canner.getFuelInfo(stack(new Item(), 1)));
    }

    @Test
    void expCannerManagersKeepNothing() {
        // The exp bottle manager keeps nothing: its lookup is null, and both exp canner managers
        // list no recipes.
        Recipes.cannerBottle.addRecipe(new RecipeInputItemStack(Ic2Items.emptyCell), new RecipeInputItemStack(stack(Items.field_151137_ax, 1)), Ic2Items.waterCell);
        assertNull(Recipes.cannerBottle.getOutputFor(Ic2Items.emptyCell, stack(Items.field_151137_ax, 1), false, false));
        assertTrue(Recipes.cannerBottle.getRecipes().isEmpty() && Recipes.cannerEnrich.getRecipes().isEmpty());
    }
}
