/*
 * Forge drives the mod through its event handlers: preInit, then init, then postInit, with IMC
 * messages handled by onIMC and the server handlers called as a server starts and stops. preInit
 * reads the config, registers event listeners (the resource, icon, model and audio ones only on a
 * client), sets up crops, states, items, entities, fluids and the recipe holders, then calls the
 * module loader. init adds crafting recipes, and postInit lets machine classes set themselves up.
 * The static fields are shared services that the rest of the mod reaches through this class, and
 * several of them stay null until preInit has set them.
 */
package ic2.core;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.crops.Crops;
import ic2.api.energy.EnergyNet;
import ic2.api.info.Info;
import ic2.api.item.ElectricItem;
import ic2.api.recipe.RecipeInputOreDict;
import ic2.api.recipe.Recipes;
import ic2.core.audio.AudioManager;
import ic2.core.block.crop.Ic2Crops;
import ic2.core.block.machine.low.TileEntityCanner;
import ic2.core.block.machine.low.TileEntityElectrolyzer;
import ic2.core.block.machine.low.TileEntityRareEarthExtractor;
import ic2.core.block.machine.low.TileEntitySawMill;
import ic2.core.block.machine.recipes.managers.BasicMachineRecipeList;
import ic2.core.block.machine.recipes.managers.CanningMachineRegistry;
import ic2.core.block.machine.recipes.managers.ElectricFurnaceRecipeList;
import ic2.core.block.machine.recipes.managers.ElectrolyzerRecipeList;
import ic2.core.block.machine.recipes.managers.LiquidFuelRegistry;
import ic2.core.block.machine.recipes.managers.OreValueRegistry;
import ic2.core.block.machine.recipes.managers.RareEarthRecipeManager;
import ic2.core.block.machine.recipes.managers.RecyclerRecipeList;
import ic2.core.entity.explosion.EntityDynamite;
import ic2.core.entity.misc.EntityMiningLaser;
import ic2.core.entity.misc.EntityTrackingMiningLaser;
import ic2.core.fluid.IC2Fluid;
import ic2.core.item.base.ElectricItemManager;
import ic2.core.item.misc.ItemScrapBox;
import ic2.core.item.recipe.AdvShapelessRecipe;
import ic2.core.item.recipe.BoxableItems;
import ic2.core.item.recipe.CopyRecipe;
import ic2.core.item.recipe.ScrapBoxManager;
import ic2.core.item.recipe.upgrades.FlagModifier;
import ic2.core.network.NetworkManager;
import ic2.core.network.SideGateway;
import ic2.core.platform.Keyboard;
import ic2.core.platform.Platform;
import ic2.core.platform.config.IC2Config;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.player.achievements.IC2Achievements;
import ic2.core.platform.registry.IMCManager;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.saveables.SaveManager;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.util.helpers.TickCallbackHandler;
import ic2.core.util.misc.IC2Command;
import ic2.core.util.misc.ItemInfo;
import ic2.core.util.misc.ModulLoader;
import ic2.core.util.misc.exp.EnrichedCannerManager;
import ic2.core.util.misc.exp.SolidCannerManager;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IReloadableResourceManager;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The mod the host loads: creates the mod's services and sets them going.
 */
@Mod(modid = "IC2")
public class IC2 {
    /**
     * Forge fills this before preInit: with the client platform on a client and the plain platform
     * on a dedicated server.
     */
    @SidedProxy(clientSide = "ic2.core.platform.PlatformClient", serverSide = "ic2.core.platform.Platform")
    public static Platform platform;
    /**
     * Null until preInit runs; initRecipes reads the recycler blacklist from it, so it must be set
     * before initRecipes.
     */
    public static IC2Config config;
    public static ModulLoader loader = new ModulLoader();
    /**
     * Shared by the whole mod; RotationList.getRandomIterator, for one, shuffles with it.
     */
    public static Random random = new Random();
    public static IC2Achievements achievements;
    public static Keyboard keyboard = new Keyboard();
    /**
     * Only receives ticks once preInit has registered it on the event bus, as are saves and
     * keyboard below.
     */
    public static TickCallbackHandler callbacks = new TickCallbackHandler();
    public static SaveManager saves = new SaveManager();
    public static SideGateway<NetworkManager> network = new SideGateway<NetworkManager>(new NetworkManager());
    public static AudioManager audioManager = new AudioManager();
    /** The host sends the mod's entities to clients within this many blocks, every this many ticks. */
    static final int ENTITY_RANGE = 64, ENTITY_UPDATES = 10;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Read first, because initRecipes, called later in this method, reads the blacklist
        // setting from it.
        config = new IC2Config(event.getSuggestedConfigurationFile());
        Ic2Lang.getInstance().init();
        // The Minecraft client class exists only on a client, so the resource reloader and the
        // client-only listeners are added only there.
        if (event.getSide() == Side.CLIENT) {
            ((IReloadableResourceManager) Minecraft.func_71410_x().func_110442_L()).func_110542_a(new Ic2Lang.LangReloader());
            MinecraftForge.EVENT_BUS.register(new Ic2Icons());
            MinecraftForge.EVENT_BUS.register(new Ic2Models());
            MinecraftForge.EVENT_BUS.register(audioManager);
        }
        achievements = new IC2Achievements();
        MinecraftForge.EVENT_BUS.register(callbacks);
        MinecraftForge.EVENT_BUS.register(saves);
        MinecraftForge.EVENT_BUS.register(keyboard);
        MinecraftForge.EVENT_BUS.register(EnergyNet.instance);
        ElectricItem.manager = new ElectricItemManager();
        // Crops, states and items are set up before anything below uses Ic2Items, such as the weed
        // display item here and the flag recipes in init.
        Ic2Crops.init();
        Ic2States.init();
        Ic2Items.init();
        Ic2Crops.instance.registerCropDisplayItem(Crops.weed, Ic2Items.plantBall);
        // Ids 0, 1 and 2 are per mod and must stay distinct. Each entity is tracked within
        // ENTITY_RANGE blocks, updated every ENTITY_UPDATES ticks, with velocity updates sent.
        EntityRegistry.registerModEntity(EntityDynamite.class, "Dynamite", 0, this, ENTITY_RANGE, ENTITY_UPDATES, true);
        EntityRegistry.registerModEntity(EntityMiningLaser.class, "MiningLaser", 1, this, ENTITY_RANGE, ENTITY_UPDATES, true);
        EntityRegistry.registerModEntity(EntityTrackingMiningLaser.class, "TrackingMiningLaser", 2, this, ENTITY_RANGE, ENTITY_UPDATES, true);
        // One object serves both as the public item info and as the fuel handler that the host
        // asks for burn times.
        ItemInfo itemInfo = new ItemInfo();
        Info.itemInfo = itemInfo;
        GameRegistry.registerFuelHandler(itemInfo);
        IC2Fluid.createFluid("woodgas", new IC2Fluid("woodgas"));
        IC2Fluid.createFluid("steam", new IC2Fluid("steam"));
        // Runs after the config and items exist, since the recycler blacklist needs both.
        initRecipes();
        IMCManager.init();
        // The module loader gets each phase call last, after the mod's own setup for that phase is
        // done.
        loader.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        BoxableItems.init();
        ItemScrapBox.init();
        // A CopyRecipe instance is added to the shared crafting manager.
        CraftingManager.func_77594_a().func_180302_a(new CopyRecipe());
        addFlagRecipe(Ic2Items.electricTreeTap, "Import");
        addFlagRecipe(Ic2Items.precisionWrench, "Lossless");
        addFlagRecipe(Ic2Items.diamondDrill, "Rockcutter");
        // A new stack of the upgrade's item fixes meta 5, whatever meta the stored upgrade stack
        // has.
        addFlagRecipe(new ItemStack(Ic2Items.craftingUpgrade.func_77973_b(), 1, 5), "Upgraded"); // the filtered export upgrade
        loader.init();
    }

    /** The item and redstone craft into the item with the flag set (a mode the item reads). */
    static void addFlagRecipe(ItemStack item, String flag) {
        // The shapeless recipe takes the item and one redstone; the FlagModifier sets the named
        // flag to true on the result and is told to use the input stack.
        AdvShapelessRecipe.addAndGet(item, new Object[] {item, Items.field_151137_ax, new FlagModifier(item, flag, true).setUsesInput()});
    }

    @Mod.EventHandler
    public void onIMC(FMLInterModComms.IMCEvent event) {
        // The whole batch of received messages is handed to IMCManager in one call.
        IMCManager.processMessages(event.getMessages());
    }

    /** Fills the recipe holders with the mod's managers; the exp holders get their views of the same lists. */
    static void initRecipes() {
        // Each holder gets its own list; these five share a class but not an instance, so their
        // recipes stay separate.
        ClassicRecipes.macerator = new BasicMachineRecipeList();
        ClassicRecipes.extractor = new BasicMachineRecipeList();
        ClassicRecipes.compressor = new BasicMachineRecipeList();
        ClassicRecipes.sawMill = new BasicMachineRecipeList();
        ClassicRecipes.massfabAmplifier = new BasicMachineRecipeList();
        ClassicRecipes.furnace = new ElectricFurnaceRecipeList();
        ClassicRecipes.recycler = new RecyclerRecipeList();
        ClassicRecipes.electrolyzer = new ElectrolyzerRecipeList();
        ClassicRecipes.earthExtractor = new RareEarthRecipeManager();
        ClassicRecipes.canningMachine = new CanningMachineRegistry();
        ClassicRecipes.fluidGenerator = new LiquidFuelRegistry();
        ClassicRecipes.oreRegistry = new OreValueRegistry();
        // One scrap box manager backs both holders, so a drop added through either one shows up in
        // both.
        ScrapBoxManager scrapBox = new ScrapBoxManager();
        ClassicRecipes.scrapboxDrops = scrapBox;
        Recipes.scrapboxDrops = scrapBox;
        // These must follow the classic assignments above, since each wraps a list made there.
        Recipes.macerator = ClassicRecipes.macerator.toIC2Exp();
        Recipes.extractor = ClassicRecipes.extractor.toIC2Exp();
        Recipes.compressor = ClassicRecipes.compressor.toIC2Exp();
        Recipes.sawMill = ClassicRecipes.sawMill.toIC2Exp();
        Recipes.massfabAmplifier = ClassicRecipes.massfabAmplifier.toIC2Exp();
        Recipes.furnace = ClassicRecipes.furnace.toIC2Exp();
        Recipes.recycler = ClassicRecipes.recycler.toIC2Exp();
        // The exp blacklist comes from the recycler's own filter, so the config entries added next
        // also show through it.
        Recipes.recyclerBlacklist = ClassicRecipes.recycler.getFilter().toExp();
        // Runs after the recycler's filter exists and after preInit has read the config.
        readRecyclerBlacklist(config.getString("recyclerBlacklist"));
        // The two canner managers are new objects, not built from the classic canning registry.
        Recipes.cannerBottle = new SolidCannerManager();
        Recipes.cannerEnrich = new EnrichedCannerManager();
    }

    /** Adds each entry of the recyclerBlacklist setting to the recycler's filter: "name-meta", "name" (meta 0) or "ore:oreId"; an unknown name is skipped. */
    static void readRecyclerBlacklist(String setting) {
        // Entries are split on commas and the spaces around them, so "a , b" yields "a" and "b".
        for (String entry : setting.split("\\s*,\\s*")) {
            // "minecraft:wool-3" splits into the name "minecraft:wool" and meta 3; parts after a
            // second dash are ignored. A meta that is not a number makes Integer.parseInt throw.
            String[] name = entry.split("-");
            Item item = Item.func_111206_d(name[0]);
            // The ore check comes first, so "ore:ingotCopper" is never used as an item name; the
            // text after the four-character prefix becomes an ore dictionary filter.
            if (entry.startsWith("ore:")) ClassicRecipes.recycler.getFilter().addFilter(new RecipeInputOreDict(entry.substring(4)));
            else if (item != null) ClassicRecipes.recycler.getFilter().addItem(new ItemStack(item, 1, name.length > 1 ? Integer.parseInt(name[1]) : 0));
        }
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // These run in postInit, after every mod has finished init.
        TileEntitySawMill.init();
        TileEntityRareEarthExtractor.init();
        TileEntityCanner.init();
        TileEntityElectrolyzer.init();
        loader.postInit();
    }

    @Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        // The loader is told first, then the command is added, then the save manager gets the
        // server.
        loader.onServerStarting(event.getServer());
        event.registerServerCommand(new IC2Command());
        saves.onServerStarting(event.getServer());
    }

    @Mod.EventHandler
    public void onServerStopped(FMLServerStoppedEvent event) {
        loader.onServerStopped();
        // Player data is unloaded after the loader has been told the server stopped.
        PlayerHandler.onUnload();
    }
}
