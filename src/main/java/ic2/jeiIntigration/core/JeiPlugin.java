/*
 * Feeds IC2 machine, crafting, scrap box, electrolyzer and canner recipes into JEI through the
 * IModPlugin callbacks, of which only register does any work. register runs only after
 * SubModul.preInit has set SubModul.load. It then adds transfer and GUI handlers, recipe handlers
 * and categories, ties machine blocks and GUI click areas to category uids, and supplies the
 * recipe objects. getCanRecipes gathers the canner entries from the canning machine registry and
 * from every registered item. createMachineRecipes wraps each machine recipe entry together with
 * its category id.
 */
package ic2.jeiIntigration.core;

import ic2.api.classic.item.IFoamProvider;
import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2States;
import ic2.jeiIntigration.SubModul;
import ic2.jeiIntigration.core.crafting.CraftingUpgradeClicker;
import ic2.jeiIntigration.core.crafting.IndustrialWorkbenchClicker;
import ic2.jeiIntigration.core.crafting.ShapedAdvRecipe;
import ic2.jeiIntigration.core.crafting.ShapelessAdvRecipe;
import ic2.jeiIntigration.core.crafting.ShapelessRepairRecipe;
import ic2.jeiIntigration.core.machine.basic.MachineRecipe;
import ic2.jeiIntigration.core.machine.basic.MachineRecipeCategory;
import ic2.jeiIntigration.core.machine.basic.MachineRecipeHandler;
import ic2.jeiIntigration.core.machine.canner.CannerFillHandler;
import ic2.jeiIntigration.core.machine.canner.CannerFoodRecipeHandler;
import ic2.jeiIntigration.core.machine.canner.CannerRecipeCategory;
import ic2.jeiIntigration.core.machine.canner.CannerRepairHandler;
import ic2.jeiIntigration.core.machine.canner.FuelCanRecipeHandler;
import ic2.jeiIntigration.core.machine.canner.FuelableCannerRecipeHandler;
import ic2.jeiIntigration.core.machine.canner.FuelableCannerRecipeWrapper;
import ic2.jeiIntigration.core.machine.electrolyzer.ElectorlyzerRecipeCategory;
import ic2.jeiIntigration.core.machine.electrolyzer.ElectrolyzerRecipeHandler;
import ic2.jeiIntigration.core.machine.liquidFuel.LiquidFuelCategory;
import ic2.jeiIntigration.core.machine.liquidFuel.LiquidFuelHandler;
import ic2.jeiIntigration.core.machine.rareEarth.RareEarthCategory;
import ic2.jeiIntigration.core.machine.rareEarth.RareEarthHandler;
import ic2.jeiIntigration.core.misc.ReactorPlannerHandler;
import ic2.jeiIntigration.core.misc.ScrapBoxCategory;
import ic2.jeiIntigration.core.misc.ScrapBoxHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.IJeiRuntime;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.ISubtypeRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.gui.IAdvancedGuiHandler;
import mezz.jei.api.ingredients.IModIngredientRegistration;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeHandler;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

@JEIPlugin
public class JeiPlugin implements IModPlugin {
    @Override
    public void onRuntimeAvailable(@Nonnull IJeiRuntime jeiRuntime) {

    }

    @Override
    public void register(@Nonnull IModRegistry registry) {
        // When the module was not loaded (for example, canLoad failed or preInit never ran),
        // nothing at all is registered with JEI.
        if (!SubModul.load)
            return;
        // Both transfer handlers are attached to the vanilla crafting category uid, so JEI's
        // move-items button on crafting recipes can use them.
        registry.getRecipeTransferRegistry().addRecipeTransferHandler(new CraftingUpgradeClicker(), "minecraft.crafting");
        registry.getRecipeTransferRegistry().addRecipeTransferHandler(new IndustrialWorkbenchClicker(), "minecraft.crafting");
        registry.addAdvancedGuiHandlers(new IAdvancedGuiHandler[]{new ReactorPlannerHandler()});

        // A single GuiHelper is shared by every category and handler constructed below that needs
        // one.
        IGuiHelper guiHelper = registry.getJeiHelpers().getGuiHelper();
        // Recipe Handlers
        registry.addRecipeHandlers(new IRecipeHandler[]{new MachineRecipeHandler()});
        registry.addRecipeHandlers(new IRecipeHandler[]{new LiquidFuelHandler()});
        registry.addRecipeHandlers(new IRecipeHandler[]{new RareEarthHandler()});

        //recipecategories
        registry.addRecipeCategories(new IRecipeCategory[]{new MachineRecipeCategory(guiHelper, "macerator", Ic2Items.macerator.func_77946_l(), Ic2Resources.macerator)});
        registry.addRecipeCategories(new IRecipeCategory[]{new MachineRecipeCategory(guiHelper, "extractor", Ic2Items.extractor.func_77946_l(), Ic2Resources.extractor)});
        registry.addRecipeCategories(new IRecipeCategory[]{new MachineRecipeCategory(guiHelper, "compressor", Ic2Items.compressor.func_77946_l(), Ic2Resources.compressor)});
        registry.addRecipeCategories(new IRecipeCategory[]{new MachineRecipeCategory(guiHelper, "recycler", Ic2Items.recycler.func_77946_l(), Ic2Resources.recycler)});
        registry.addRecipeCategories(new IRecipeCategory[]{new MachineRecipeCategory(guiHelper, "sawmill", Ic2Items.sawMill.func_77946_l(), Ic2Resources.sawmill)});
        registry.addRecipeCategories(new IRecipeCategory[]{new LiquidFuelCategory(guiHelper)});
        registry.addRecipeCategories(new IRecipeCategory[]{new RareEarthCategory(guiHelper)});

        //macerator
        registry.addRecipeCategoryCraftingItem(Ic2Items.macerator.func_77946_l(), "macerator");
        registry.addRecipeCategoryCraftingItem(Ic2Items.rotaryMacerator.func_77946_l(), "macerator");
        // The click area is a rectangle inside the GUI given as x, y, width, height, here 78, 32,
        // 20 and 23; clicking inside it shows the named category.
        registry.addRecipeClickArea(MachineGui.MaceratorGui.class, 78, 32, 20, 23, "macerator");
        //extractor
        registry.addRecipeCategoryCraftingItem(Ic2Items.extractor.func_77946_l(), "extractor");
        registry.addRecipeCategoryCraftingItem(Ic2Items.centrifugalExtractor.func_77946_l(), "extractor");
        registry.addRecipeClickArea(MachineGui.ExtractorGui.class, 78, 32, 20, 23, "extractor");
        // The centrifugal extractor GUI has its own layout, so its click area for the same
        // category is a different rectangle at 58, 30, size 25 by 23.
        registry.addRecipeClickArea(MachineGui.CentriExtractorGui.class, 58, 30, 25, 23, "extractor");
        //compressor
        registry.addRecipeCategoryCraftingItem(Ic2Items.compressor.func_77946_l(), "compressor");
        registry.addRecipeCategoryCraftingItem(Ic2Items.singularityCompressor.func_77946_l(), "compressor");
        registry.addRecipeClickArea(MachineGui.CompressorGui.class, 78, 32, 20, 23, "compressor");
        //recycler
        registry.addRecipeCategoryCraftingItem(Ic2Items.recycler.func_77946_l(), "recycler");
        registry.addRecipeCategoryCraftingItem(Ic2Items.compactingRecycler.func_77946_l(), "recycler");
        registry.addRecipeClickArea(MachineGui.RecyclerGui.class, 78, 32, 20, 23, "recycler");
        //sawmill
        registry.addRecipeCategoryCraftingItem(Ic2Items.sawMill.func_77946_l(), "sawmill");
        registry.addRecipeClickArea(MachineGui.SawMillGui.class, 78, 32, 20, 23, "sawmill");
        //furnace
        registry.addRecipeCategoryCraftingItem(Ic2Items.ironFurnace.func_77946_l(), "minecraft.smelting");
        registry.addRecipeCategoryCraftingItem(Ic2Items.electroFurnace.func_77946_l(), "minecraft.smelting");
        registry.addRecipeCategoryCraftingItem(Ic2Items.inductionFurnace.func_77946_l(), "minecraft.smelting");
        registry.addRecipeClickArea(MachineGui.FurnaceGui.class, 78, 32, 20, 23, "minecraft.smelting");
        //generator
        registry.addRecipeCategoryCraftingItem(Ic2Items.liquidFuelGenerator.func_77946_l(), "ic2:liquidFuel");
        registry.addRecipeClickArea(MachineGui.LiquidFuelGui.class, 78, 32, 20, 23, "ic2:liquidFuel");
        //rare earth extractor
        registry.addRecipeCategoryCraftingItem(Ic2Items.rareEarthExtractor.func_77946_l(), "ic2:rareEarth");
        registry.addRecipeClickArea(MachineGui.RareEarthGui.class, 78, 32, 20, 23, "ic2:rareEarth");


        //recipes
        registry.addRecipes(createMachineRecipes(ClassicRecipes.macerator, "macerator"));
        registry.addRecipes(createMachineRecipes(ClassicRecipes.extractor, "extractor"));
        registry.addRecipes(createMachineRecipes(ClassicRecipes.compressor, "compressor"));
        registry.addRecipes(createMachineRecipes(ClassicRecipes.recycler, "recycler"));
        registry.addRecipes(createMachineRecipes(ClassicRecipes.sawMill, "sawmill"));
        // Only the burn map values become recipes; the keys are not passed to JEI.
        registry.addRecipes(new ArrayList<>(ClassicRecipes.fluidGenerator.getBurnMap().values()));
        registry.addRecipes(ClassicRecipes.earthExtractor.getRecipeList());

        //crafting recipes
        registry.addRecipeHandlers(new IRecipeHandler[]{new ShapedAdvRecipe()});
        registry.addRecipeHandlers(new IRecipeHandler[]{new ShapelessAdvRecipe(guiHelper)});
        registry.addRecipeHandlers(new IRecipeHandler[]{new ShapelessRepairRecipe(guiHelper)});

        //scrapboxrecipes
        registry.addRecipeCategories(new IRecipeCategory[]{new ScrapBoxCategory(guiHelper)});
        registry.addRecipeHandlers(new IRecipeHandler[]{new ScrapBoxHandler()});
        registry.addRecipes(ClassicRecipes.scrapboxDrops.getEntries());
        registry.addRecipeCategoryCraftingItem(Ic2Items.scrapBox.func_77946_l(), "scrapbox");

        //electrolyzer
        registry.addRecipeCategories(new IRecipeCategory[]{new ElectorlyzerRecipeCategory(guiHelper)});
        registry.addRecipeHandlers(new IRecipeHandler[]{new ElectrolyzerRecipeHandler()});
        registry.addRecipes(ClassicRecipes.electrolyzer.getRecipeList());
        registry.addRecipeCategoryCraftingItem(Ic2Items.electrolyzer.func_77946_l(), "electrolyzer");
        registry.addRecipeCategoryCraftingItem(Ic2Items.chargedElectrolyzer.func_77946_l(), "electrolyzer");

        //canner
        registry.addRecipeCategories(new IRecipeCategory[]{new CannerRecipeCategory(guiHelper)});
        registry.addRecipeHandlers(new IRecipeHandler[]{new CannerFoodRecipeHandler()});
        registry.addRecipeHandlers(new IRecipeHandler[]{new FuelCanRecipeHandler()});
        registry.addRecipeHandlers(new IRecipeHandler[]{new FuelableCannerRecipeHandler()});
        registry.addRecipeHandlers(new IRecipeHandler[]{new CannerRepairHandler()});
        registry.addRecipeHandlers(new IRecipeHandler[]{new CannerFillHandler()});
        registry.addRecipeCategoryCraftingItem(Ic2Items.canner.func_77946_l(), "canner");
        registry.addRecipeCategoryCraftingItem(Ic2Items.vacuumCanner.func_77946_l(), "canner");
        // The returned list mixes several entry types, so JEI relies on the five canner handlers
        // registered above to process them.
        registry.addRecipes(getCanRecipes());

        //hidden items
        registry.getJeiHelpers().getItemBlacklist().addItemToBlacklist(Ic2Items.noUse.func_77946_l());
        registry.getJeiHelpers().getItemBlacklist().addItemToBlacklist(new ItemStack(Ic2States.noUse.func_177230_c()));
    }

    @Override
    public void registerIngredients(IModIngredientRegistration iModIngredientRegistration) {

    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistry iSubtypeRegistry) {

    }

    /**
     * Returns a raw list because it mixes fuel types, FuelableItem wrappers, FoodEntry,
     * RepairEntry and FillEntry objects. The order is fuel types first, then entries found while
     * walking the items, then the fixed food entry, repairs and fills.
     */
    public List getCanRecipes() {
        List list = new ArrayList();
        list.addAll(ClassicRecipes.canningMachine.getAllFuelTypes());

        // For each item in the iterated collection, the three instanceof checks are independent,
        // so one item can add entries of more than one kind.
        for (Item item : Item.field_150901_e) {
            if (item instanceof IFuelableItem) {
                list.add(new FuelableCannerRecipeWrapper.FuelableItem(new ItemStack(item)));
            }
            // Foam providers reuse the FuelableItem wrapper, with a construction foam pellet stack
            // and the number 26 passed alongside the item.
            if (item instanceof IFoamProvider)
                list.add(new FuelableCannerRecipeWrapper.FuelableItem(new ItemStack(item), Ic2Items.constructionFoamPellet.func_77946_l(), 26));
            if (item instanceof ItemFood) {
                List<ItemStack> items = new ArrayList<>();
                // Every stack this call adds to items becomes a candidate FoodEntry, so a food
                // item with several variants can add several entries.
                item.func_150895_a(item, null, items);
                for (ItemStack stack : items) {
                    CannerFoodRecipeHandler.FoodEntry entry = new CannerFoodRecipeHandler.FoodEntry((ItemFood) item, stack);
                    // Entries whose can amount is zero or below are dropped, so foods the canner
                    // cannot use add nothing.
                    if (entry.getCanAmount() > 0)
                        list.add(entry);
                }
            }
        }
        // This entry is added outside the loop, built from the count 6 and a vanilla item stack
        // rather than from an ItemFood, so the food check above never produces it.
        list.add(new CannerFoodRecipeHandler.FoodEntry(6, new ItemStack(Items.field_151105_aU)));
        // One RepairEntry is added for each repair tuple; an item with three repair options in the
        // map yields three entries.
        for (Map.Entry<ICustomDamageItem, List<Tuple<Integer, Tuple<IRecipeInput, Integer>>>> entry : ClassicRecipes.canningMachine.getRepairMap().entrySet()) {
            ICustomDamageItem item = entry.getKey();
            for (Tuple<Integer, Tuple<IRecipeInput, Integer>> repair : entry.getValue()) {
                list.add(new CannerRepairHandler.RepairEntry(item, repair));
            }
        }

        // Each base stack gets one FillEntry for each input/result pair listed under it, so a base
        // with two fillings adds two entries.
        for(Map.Entry<ItemStack, List<Tuple<IRecipeInput, ItemStack>>> entry : ClassicRecipes.canningMachine.getCanningMap().entrySet()){
            ItemStack base = entry.getKey();
            for(Tuple<IRecipeInput, ItemStack> pair : entry.getValue()){
                list.add(new CannerFillHandler.FillEntry(base, pair));
            }
        }
        return list;
    }

    /**
     * An empty recipe map gives an empty list; otherwise there is one MachineRecipe for each
     * entry, in the map's iteration order.
     */
    public List<MachineRecipe> createMachineRecipes(IMachineRecipeList recipeList, String id) {
        List<MachineRecipe> recipes = new ArrayList<>();
        for (IMachineRecipeList.RecipeEntry entry : recipeList.getRecipeMap()) {
            recipes.add(new MachineRecipe(id, entry));
        }
        return recipes;
    }
}
