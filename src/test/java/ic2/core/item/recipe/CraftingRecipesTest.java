/*
 * Checks IC2's crafting pieces end to end: advanced shapeless and repair recipes, crafting-upgrade
 * merging, the dye, enchantment and flag modifiers, single recipe inputs, the weighted scrap-box
 * table, and the toolbox and metal-armour checks. Each recipe test registers a recipe and lays
 * stacks into a grid with grid(). It reads the output with craft() and then what stays in each
 * slot with leftovers(), so slot indexes in the asserts follow the order the stacks were passed to
 * grid(). The scrap-box test swaps the shared IC2.random only inside its try block and puts the
 * old generator back in finally.
 */
package ic2.core.item.recipe;

import static ic2.core.item.base.ElectricItemManagerTest.charged;
import static ic2.core.item.tool.Use.craft;
import static ic2.core.item.tool.Use.grid;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.custom.IClassicScrapBoxManager.IDrop;
import ic2.api.item.ElectricItem;
import ic2.api.item.ICustomDamageItem;
import ic2.api.item.ItemWrapper;
import ic2.api.recipe.RecipeInputOreDict;
import ic2.api.recipe.Recipes;
import ic2.core.IC2;
import ic2.core.item.base.ElectricItemManagerTest.Battery;
import ic2.core.item.recipe.entry.RecipeInputArray;
import ic2.core.item.recipe.entry.RecipeInputElectricItem;
import ic2.core.item.recipe.entry.RecipeInputIgnoreNBT;
import ic2.core.item.recipe.upgrades.ArmorColorModifier;
import ic2.core.item.recipe.upgrades.EnchantmentModifier;
import ic2.core.item.recipe.upgrades.FlagModifier;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.awt.Color;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class CraftingRecipesTest {
    /** Keeps its damage in the stack's "damage" tag. */
    public static class Repairable extends Item implements ICustomDamageItem {
        public int getCustomDamage(ItemStack stack) { return StackUtil.getNbtData(stack).func_74762_e("damage"); }
        public int getMaxCustomDamage(ItemStack stack) { return 100; }
        public void setCustomDamage(ItemStack stack, int damage) { StackUtil.getOrCreateNbtData(stack).func_74768_a("damage", damage); }
        public boolean applyCustomDamage(ItemStack stack, int damage, EntityLivingBase entity) { return false; }
    }

    /**
     * Returns what each grid slot holds once the matched recipe's inputs are taken, index for
     * index with the grid; a null element means the slot was emptied, and a count is what
     * survived, e.g. 5 markers minus the 3 a recipe asks for leave 2.
     */
    static ItemStack[] leftovers(InventoryCrafting inv) {
        return CraftingManager.func_77594_a().func_180303_b(inv, StandInServer.overworld());
    }

    /**
     * Runs once before all tests here, because leftovers() reads the overworld that StandInServer
     * provides after boot().
     */
    @BeforeAll
    static void boot() {
        StandInServer.boot();
    }

    @Test
    void advancedShapelessTakesFluidAndElectricInputsCarriesTheChargeAndLeavesContainers() {
        Item marker = new Item();
        ItemStack battery = charged(true, 700);
        // Inputs are an ore-dictionary name, a fluid, a battery carrying 700 charge and exactly
        // three of a fresh marker item; the output is a battery built empty, so any charge on the
        // result has to come from the input battery.
        AdvShapelessRecipe.addAndGet(new ItemStack(new Battery(false, 1)), new Object[] {"ingotIron", FluidRegistry.WATER, battery, new ItemStack(marker, 3)});
        // The fluid is supplied as a water cell copy, and the marker slot holds 5, two more than
        // asked, to see what the recipe leaves behind.
        InventoryCrafting inv = grid(new ItemStack(Items.field_151042_j), Ic2Items.waterCell.func_77946_l(), battery.func_77946_l(), new ItemStack(marker, 5));
        // 700 on the output shows the input battery's charge is carried over in place of the
        // output's own empty charge.
        assertEquals(700, ElectricItem.manager.getCharge(craft(inv)));
        ItemStack[] left = leftovers(inv);
        // The cell that gave the fluid comes back empty in its own slot, the ore-dictionary
        // ingredient in slot 0 is used up (null), and the marker stack keeps 5 - 3 = 2.
        assertTrue(Ic2Items.emptyCell.func_77969_a(left[1]));
        assertEquals(2, left[3].field_77994_a);
        assertNull(left[0]);
        // Without the marker stack only three of the four inputs are present, so nothing is
        // crafted.
        assertNull(craft(grid(new ItemStack(Items.field_151042_j), new ItemStack(Items.field_151131_as), battery)));
        // An extra stack beyond the four inputs also blocks the match, so the grid must hold
        // exactly the listed ingredients.
        assertNull(craft(grid(new ItemStack(Items.field_151042_j), new ItemStack(Items.field_151131_as), battery, new ItemStack(marker, 3), new ItemStack(Items.field_151055_y))));
        // The same items plus exactly three markers match again, with Items.field_151131_as
        // accepted in the fluid's place instead of the cell.
        assertNotNull(craft(grid(new ItemStack(Items.field_151042_j), new ItemStack(Items.field_151131_as), battery, new ItemStack(marker, 3))));
    }

    @Test
    void repairRecipeTakesDamageOffPerMaterialSlot() {
        Repairable tool = new Repairable();
        // Each slot holding material that matches the ore entry changes the tool's damage by -4
        // when crafted.
        RepairRecipe.addAndGet(tool, 32767, new RecipeInputOreDict("dustRedstone"), -4);
        ItemStack worn = new ItemStack(tool);
        tool.setCustomDamage(worn, 10);
        // Two material slots, one with a single item and one with 3, count as two repairs whatever
        // their stack sizes: 10 + 2 × (-4) = 2.
        InventoryCrafting inv = grid(worn, new ItemStack(Items.field_151137_ax), new ItemStack(Items.field_151137_ax, 3));
        assertEquals(2, tool.getCustomDamage(craft(inv)));
        // Each material slot gives up one item: the single one empties to null and the stack of 3
        // drops to 2.
        ItemStack[] left = leftovers(inv);
        assertNull(left[1]);
        assertEquals(2, left[2].field_77994_a);
        // Two tools in one grid do not match, nor does material outside the ore entry, whether
        // alone or next to valid material.
        assertNull(craft(grid(worn, worn.func_77946_l(), new ItemStack(Items.field_151137_ax))));
        assertNull(craft(grid(worn, new ItemStack(Items.field_151042_j))));
        assertNull(craft(grid(worn, new ItemStack(Items.field_151137_ax), new ItemStack(Items.field_151042_j))));
    }

    @Test
    void craftingUpgradesMergeKeepingTheFirstOnesData() {
        ItemStack first = Ic2Items.craftingUpgrade.func_77946_l();
        // The first upgrade carries a Name tag so the merged result shows whose data is kept.
        StackUtil.getOrCreateNbtData(first).func_74778_a("Name", "cobble");
        // An empty slot between the two upgrades does not stop the match.
        InventoryCrafting inv = grid(first, null, Ic2Items.craftingUpgrade.func_77946_l());
        ItemStack merged = craft(inv);
        // Two upgrades give one stack of 2 that keeps the first stack's Name tag.
        assertEquals(2, merged.field_77994_a);
        assertEquals("cobble", StackUtil.getNbtData(merged).func_74779_i("Name"));
        // The returned array is not needed here; after leftovers() has run, slot 0 of the grid
        // itself reads empty.
        leftovers(inv);
        assertNull(inv.func_70301_a(0));
        // An upgrade next to a foreign item, or a lone upgrade, gives nothing, so merging needs at
        // least two upgrades and nothing else.
        assertNull(craft(grid(first, new ItemStack(Items.field_151055_y))));
        assertNull(craft(grid(first)));
    }

    @Test
    void modifiersDyeEnchantAndFlagTheCraftedItem() {
        // Looked up by registry name and later cast to ItemArmor to read its colour, so this
        // lookup has to return an ItemArmor.
        Item chest = Item.func_111206_d("ic2:quantum_chest");
        // The ArmorColorModifier in the input list is not counted as an ingredient: the grid below
        // holds only the chest and the dye item, and the output item is the chest.
        AdvShapelessRecipe dyeing = (AdvShapelessRecipe) AdvShapelessRecipe.addAndGet(new ItemStack(chest), new Object[] {chest, Items.field_151100_aR, new ArmorColorModifier()});
        assertEquals(chest, dyeing.func_77571_b().func_77973_b());
        // The expected colour is the EntitySheep fleece colour for EnumDyeColor.func_176766_a(1),
        // packed by Color into one RGB int and compared with the colour read back from the crafted
        // chest.
        ItemStack dyed = craft(grid(new ItemStack(chest), new ItemStack(Items.field_151100_aR, 1, 1)));
        float[] red = EntitySheep.func_175513_a(EnumDyeColor.func_176766_a(1));
        assertEquals(new Color(red[0], red[1], red[2]).getRGB(), ((ItemArmor) chest).func_82814_b(dyed));
        // A second dye of another metadata makes the grid fail to match.
        assertNull(craft(grid(new ItemStack(chest), new ItemStack(Items.field_151100_aR, 1, 1), new ItemStack(Items.field_151100_aR, 1, 2))));

        Item book = new Item();
        ItemStack sword = new ItemStack(Items.field_151041_m);
        // With setUsesInput the enchantment goes onto the sword taken from the grid, and the
        // result carries it at level 1.
        AdvShapelessRecipe.addAndGet(sword, new Object[] {sword, book, new EnchantmentModifier(sword, Enchantments.field_185305_q).setUsesInput()});
        ItemStack enchanted = craft(grid(sword, new ItemStack(book)));
        assertEquals(1, (int) EnchantmentHelper.func_82781_a(enchanted).get(Enchantments.field_185305_q));
        // An already enchanted sword is refused, so the modifier applies only once.
        assertNull(craft(grid(enchanted, new ItemStack(book))));

        Item plain = new Item(), flagger = new Item();
        // Same pattern with a boolean tag: the crafted item gets "sealed" set to true, and a stack
        // already sealed no longer matches.
        AdvShapelessRecipe.addAndGet(new ItemStack(plain), new Object[] {plain, flagger, new FlagModifier(new ItemStack(plain), "sealed", true).setUsesInput()});
        ItemStack sealed = craft(grid(new ItemStack(plain), new ItemStack(flagger)));
        assertTrue(sealed.func_77978_p().func_74767_n("sealed"));
        assertNull(craft(grid(sealed, new ItemStack(flagger))));
    }

    @Test
    void recipeInputKinds() {
        Item a = new Item(), b = new Item();
        // The leading 2 is checked against the stack size: 3 of a listed item match, 1 does not.
        assertTrue(new RecipeInputArray(2, new ItemStack(a), new ItemStack(b)).matches(new ItemStack(b, 3)));
        assertFalse(new RecipeInputArray(2, new ItemStack(a), new ItemStack(b)).matches(new ItemStack(b, 1)));
        ItemStack tagged = new ItemStack(a);
        StackUtil.getOrCreateNbtData(tagged).func_74757_a("x", true);
        // Tags on the stack are ignored, but a different metadata still fails.
        assertTrue(new RecipeInputIgnoreNBT(new ItemStack(a)).matches(tagged));
        assertFalse(new RecipeInputIgnoreNBT(new ItemStack(a)).matches(new ItemStack(a, 1, 1)));
        // Matching ignores charge: an entry built from an empty battery accepts a stack charged
        // with 500, yet another metadata of the same item fails.
        ItemStack battery = charged(true, 0), full = battery.func_77946_l();
        ElectricItem.manager.charge(full, 500, 1, true, false);
        assertTrue(new RecipeInputElectricItem(battery).matches(full));
        assertFalse(new RecipeInputElectricItem(battery).matches(new ItemStack(battery.func_77973_b(), 1, 1)));
    }

    @Test
    void scrapBoxDrawsByWeight() {
        // The classic and the general API fields point at the same manager object.
        assertSame(ClassicRecipes.scrapboxDrops, Recipes.scrapboxDrops);
        ScrapBoxManager table = new ScrapBoxManager();
        // Adding the same weight-3 stack twice, a weight of 0 and a null stack leaves only two
        // entries, so none of those three extra calls adds an entry.
        table.addDrop(new ItemStack(Blocks.field_150346_d), 3);
        table.addDrop(new ItemStack(Items.field_151045_i), 1);
        table.addDrop(new ItemStack(Blocks.field_150346_d), 3);
        table.addDrop(new ItemStack(Items.field_151055_y), 0);
        table.addDrop(null, 1);
        assertEquals(2, table.getEntries().size());
        IDrop dirt = table.getEntries().get(0);
        // The first entry's chance is 3 / (3 + 1) = 0.75, which also shows the repeated stack did
        // not add to its weight.
        assertEquals(0.75F, dirt.getChance());
        Random random = IC2.random;
        try {
            // A Random whose nextFloat returns 0.875 every time fixes the draw.
            IC2.random = new Random() {
                @Override
                public float nextFloat() { return 0.875F; }
            };
            ItemStack box = new ItemStack(Items.field_151055_y, 2);
            // 0.875 lies past the first entry's 0.75 share, so the weight-1 entry is drawn, and
            // passing true takes one item from the box stack, 2 to 1.
            assertEquals(Items.field_151045_i, table.getDrop(box, true).func_77973_b());
            assertEquals(1, box.field_77994_a);
            // With only the first entry left, getRandomDrop returns that same entry object.
            table.removeDrop(table.getEntries().get(1));
            assertSame(dirt, table.getRandomDrop(box, false));
        } finally {
            IC2.random = random;
        }
        // A null box yields a null drop.
        assertNull(table.getDrop(null, false));
    }

    @Test
    void toolboxTakesToolsAndNamedItemsAndIronBootsAreMetal() {
        // These stacks pass or fail by item, and a null stack is refused instead of throwing.
        assertTrue(ItemWrapper.canBeStoredInToolbox(new ItemStack(Items.field_151039_o)));
        assertTrue(ItemWrapper.canBeStoredInToolbox(new ItemStack(Blocks.field_150478_aa)));
        assertTrue(ItemWrapper.canBeStoredInToolbox(Ic2Items.waterCell));
        assertFalse(ItemWrapper.canBeStoredInToolbox(new ItemStack(Blocks.field_150346_d)));
        assertFalse(ItemWrapper.canBeStoredInToolbox(Ic2Items.scrap));
        assertFalse(ItemWrapper.canBeStoredInToolbox(null));
        // The item carries only the unlocalized name "heatMeter"; once
        // BoxableItems.StringPredicate has been applied to it, the toolbox check accepts it.
        Item meter = new Item().func_77655_b("heatMeter");
        new BoxableItems.StringPredicate().apply(meter);
        assertTrue(ItemWrapper.canBeStoredInToolbox(new ItemStack(meter)));

        // The boots are registered before BoxableItems.init() runs; with IRON armour material they
        // then count as metal armour, while Items.field_151169_ag does not.
        Item boots = GameRegistry.register(new ItemArmor(ItemArmor.ArmorMaterial.IRON, 2, EntityEquipmentSlot.FEET).setRegistryName("test:iron_boots"));
        BoxableItems.init();
        assertTrue(ItemWrapper.isMetalArmor(new ItemStack(boots), null));
        assertFalse(ItemWrapper.isMetalArmor(new ItemStack(Items.field_151169_ag), null));
    }
}
