/*
 * Builds the full list of default configuration entries, grouped into crafting, world generation,
 * features, gags, balance, world, sound and client sections. Each entry is built from a value
 * type, a category, a name, a description, a second name string and a default. It is then chained
 * with optional restart flags, a server-sync flag, range limiters or a callback. Construction
 * fills the list through add and ends by registering a MainNotify on the config it was given.
 * Callers read the entries through getDefaults, which hands out a copy of the list.
 */
package ic2.core.platform.config;

import ic2.core.platform.config.components.callbacks.SteelCallback;
import ic2.core.platform.config.components.checker.RangeChecker;
import ic2.core.platform.config.components.checker.RangeCheckerFloat;
import ic2.core.platform.config.components.checker.SesonalChecker;
import ic2.core.platform.config.components.checker.SuddenHoeChecker;
import ic2.core.platform.config.components.notifies.MainNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so only code in the config package can build the defaults.
 */
class ConfigDefaults {

    /**
     * In this class only add appends to it, and only from init, so entries keep the order in which
     * init lists them.
     */
    List<ConfigEntry> defaults = new ArrayList();

    ConfigDefaults(IC2Config config) {
        // All the work happens here; the config is used only for the closing addConfigNotify call.
        init(config);
    }

    private void init(IC2Config config) {
        // Short local names for the four value types keep each add call compact.
        IC2Config.ConfigType bool = IC2Config.ConfigType.Boolean, iconfig = IC2Config.ConfigType.Integer, fconfig = IC2Config.ConfigType.Float, sconfig = IC2Config.ConfigType.String;
        //Crafting
        add(new ConfigEntry(bool, "crafting", "enableCraftingBucket",  "Enable crafting of buckets out of tin", "CraftingBucket", true)
                .setGameRestart().setServerSync());
        // Like the other crafting toggles around it, this entry chains both setGameRestart and
        // setServerSync.
        add(new ConfigEntry(bool, "crafting", "enableCraftingGlowstoneDust",  "Enable crafting of glowstone dust out of dusts", "CraftingGlowstoneDust", true)
                .setGameRestart().setServerSync());
        add(new ConfigEntry(bool, "crafting", "enableCraftingGunpowder",  "Enable crafting of gunpowder out of dusts", "CraftingGunpowder", true)
                .setGameRestart().setServerSync());
        add(new ConfigEntry(bool, "crafting", "enableCraftingITnt",  "Enable crafting of ITNT", "CraftingITNT", true)
                .setGameRestart().setServerSync());
        add(new ConfigEntry(bool, "crafting", "enableCraftingNuke",  "Enable crafting of nukes", "CraftingNuke", true)
                .setGameRestart().setServerSync());
        add(new ConfigEntry(bool, "crafting", "enableCraftingRail",  "Enable crafting of rails out of bronze", "CraftingRail", true)
                .setGameRestart().setServerSync());
        add(new ConfigEntry(bool, "crafting", "enableCraftingPiston", "Enable crafting of Piston out of bronze or silver", "CraftingPiston", true)
                .setGameRestart().setServerSync());
        // Unlike its neighbours, this crafting entry carries no restart or server-sync flag.
        add(new ConfigEntry(bool, "crafting", "enableSecretRecipeHiding", "Enable hiding of secret recipes in CraftGuide/NEI/Jei", "SecretRecipeHiding", true));
        // Here the second name string repeats the entry name exactly, and the default is false,
        // unlike the toggles above it.
        add(new ConfigEntry(bool, "crafting", "enableFurnaceRecipeVanillaShare", "Enable that Furnace Recipes that get added by the IC2 api get automaticly applied to Vanilla", "enableFurnaceRecipeVanillaShare", false)
                .setGameRestart().setServerSync());
        // A comma-separated string default: items are written as registry name with metadata, or
        // ore: followed by an OreDictionary id.
        add(new ConfigEntry(sconfig, "crafting", "recyclerBlacklist", "List of blocks and items which should not be turned into scrap by the recycler. Comma separated, format is id(Block/ItemName)-metadata or use ore:oreID to exclude OreDictionary Entries", "recyclerBlacklist", "minecraft:glass_pane, minecraft:stick, minecraft:snowball, IC2:scaffold")
                .setGameRestart().setServerSync());
        // Worded as a disable switch, so the default false keeps the bronze recipes; the second
        // name string keeps the spelling dissableBronzeTools as written.
        add(new ConfigEntry(bool, "crafting", "disableBronzeTools", "Disable the Recipes From Bronze Tools and Armors", "dissableBronzeTools", false)
        .setGameRestart().setServerSync());
        // The only entry in the list that attaches a callback.
        add(new ConfigEntry(bool, "crafting", "enableSteelRecipes", "Enable that Refined Iron gets replaced with Steel in Recipes", "SteelRecipes", false)
                .addCallback(new SteelCallback()).setGameRestart().setServerSync());

        //Worldgen
        add(new ConfigEntry(bool, "worldgen", "enableWorldGenTreeRubber", "Enable generation of rubber trees in the world", "WorldGenTreeRubber", true));
        // None of the world generation entries chain restart, sync or limiter calls.
        add(new ConfigEntry(bool, "worldgen", "enableWorldGenOreCopper", "Enable generation of copper in the world", "WorldGenOreCopper", true));
        add(new ConfigEntry(bool, "worldgen", "enableWorldGenOreSilver", "Enable generation of silver in the world", "WorldGenOreSilver", true));
        add(new ConfigEntry(bool, "worldgen", "enableWorldGenOreTin", "Enable generation of tin in the world", "WorldGenOreTin", true));
        add(new ConfigEntry(bool, "worldgen", "enableWorldGenOreUranium", "Enable generation of uranium in the world", "WorldGenOreUranium", true));
        // A float factor with no limiter, so no range is enforced for it here.
        add(new ConfigEntry(fconfig, "worldgen", "oreDensityFactor", "Factor to adjust the ore generation rate", "oreDensityFactor", 1.0f));

        //Features
        add(new ConfigEntry(bool, "features", "enableQuantumSpeedOnSprint", "Enable activation of the quantum leggings' speed boost when sprinting instead of holding the boost key", "QuantumSpeedOnSprint", true));
        // Feature toggles without any chained call are only added with their defaults.
        add(new ConfigEntry(bool, "features", "enableChargePadUpgradeAnySide", "Enable that you can upgrade Chargepads from any side", "ChargePadUpgradeAnySide", false));
        add(new ConfigEntry(bool, "features", "enableTeleporterInventory", "Enable calculation of inventory weight when going through a teleporter", "TeleporterInventory", true));
        add(new ConfigEntry(bool, "features", "enableIC2EasyMode", "Enable IC2 easy mode dissables explosions of Machines and melting of cables", "IC2EasyMode", false));
        add(new ConfigEntry(bool, "features", "enableSpecialElectricArmor", "Enables the feature that electric armor absorbs Electric Damage", "SpecialElectricArmor", true));
        // Carries server sync but no restart flag.
        add(new ConfigEntry(bool, "features", "enableMinerLapotron", "Enable usage of lapotron crystals on miners", "MinerLapotron", true)
                .setServerSync());
        // Asks for a world restart rather than a game restart, plus server sync.
        add(new ConfigEntry(bool, "features", "enableBurningScrap", "Enable burning of scrap in a generator", "BurningScrap", true)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(bool, "features", "enableHardEnrichedUran", "Enable Harder Enriched Uranium Processing. Making it not so easy to create", "HardEnrichedUran", false)
                .setGameRestart().setServerSync());
        // The two elytra switches differ: this one takes only a game restart and the next only a
        // world restart, and neither chains setServerSync.
        add(new ConfigEntry(bool, "features", "enableElytraWindEffect", "Enables on the ServerSide that Wind Can Effect EytraFlight", "ElytraServer", false)
                .setGameRestart());
        add(new ConfigEntry(bool, "features", "enableElytraPlayerEffect", "Enables for the Player to be Effected by the WindEffect", "ElytraClient", false)
                .setWorldRestart());
        // A single bound with isMax false is a minimum: at least 10 ticks.
        add(new ConfigEntry(iconfig, "features", "reactorPlannerMaxTicks", "Sets the max tick per tick config in the ReactorPlanner", "reactorPlannerMaxTicks", 1000)
                .addLimiter(new RangeChecker(10, false)));
        // The two-argument float checker sets both ends, matching the 0-1 range given in the
        // description.
        add(new ConfigEntry(fconfig, "features", "enableEnergyBurn", "Enables that whenever a cable burns or a machine explodes a fire can spawn. Range: 0-1. 0 = Dissabled (0%) 1 = 100%", "energyBurn", 0F)
                .addLimiter(new RangeCheckerFloat(0F, 1F)));
        // A minimum of 5, in the same single-bound form as reactorPlannerMaxTicks.
        add(new ConfigEntry(iconfig, "features", "enetRenderLimit", "Sets the Render Limit for the Enet Renderer. Increasing can cause more lag when activly used default: 5", "renderLimit", 5)
                .addLimiter(new RangeChecker(5, false)));

        //Gag Config
        add(new ConfigEntry(bool,"gags", "enableSuddenlyHoes", "", "SuddenlyHoes", false).setHiddingConfig().addLimiter(new SuddenHoeChecker()));
        // Both gag entries have empty descriptions and are marked with setHiddingConfig; each uses
        // its own checker instead of a range.
        add(new ConfigEntry(bool,"gags", "enableSeasonal", "", "Seasonal", false).setHiddingConfig().addLimiter(new SesonalChecker()));

        //Energy Generation
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorBase", "Base energy generation values - increase those for higher energy yield", "energyGeneratorBase", 10)
                .setWorldRestart().setServerSync());
        // Every generator value in this block chains setWorldRestart and setServerSync; this one
        // uses a float, defaulting to 12.5.
        add(new ConfigEntry(fconfig, "balance", "energyGeneratorScrap", "", "ScrapGenerator", 12.5F)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorLiquid", "", "liquidGenerator", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorGeo", "", "energyGeneratorGeo", 20)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorThermal", "", "thermalEnergy", 25)
                .setWorldRestart().setServerSync());
        // A float like energyGeneratorScrap, defaulting to 1.
        add(new ConfigEntry(fconfig, "balance", "energyGeneratorThermalPassive", "", "thermalEnergyPassive", 1F)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorWater", "", "energyGeneratorWater", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorWaterLV", "", "energyGeneratorWaterLV", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorWaterMV", "", "energyGeneratorWaterMV", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorWaterHV", "", "energyGeneratorWaterHV", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorSolar", "", "energyGeneratorSolar", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorSolarLV", "", "energyGeneratorSolarLV", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorSolarMV", "", "energyGeneratorSolarMV", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorSolarHV", "", "energyGeneratorSolarHV", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorSolarTurbine", "", "energyGeneratorSolarTurbine", 100)
                .setWorldRestart().setServerSync());
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorWind", "", "energyGeneratorWind", 100)
                .setWorldRestart().setServerSync());
        // Defaults to 5, far below the 100 that most generators in this block use.
        add(new ConfigEntry(iconfig, "balance", "energyGeneratorNuclear", "", "energyGeneratorNuclear", 5)
                .setWorldRestart().setServerSync());

        //Balance
        add(new ConfigEntry(fconfig, "balance", "electricSuitAbsorbtionScale", "Sets the Absorbtion Ratio of Electric Armor", "electricSuitAbsorbtionScale", 1F)
                .addLimiter(new RangeCheckerFloat(0.1F, false)));
        // Uses the same bound-plus-false shape as the reactorPlannerMaxTicks limiter, with 0.1 as
        // the float bound.
        add(new ConfigEntry(fconfig, "balance", "electricSuitEnergyCostModifier", "Modifies the Energy Cost per damage", "electricSuitEnergyCostModifier", 1F)
                .addLimiter(new RangeCheckerFloat(0, false)));
        // Bounds 0 and 3 cover the four difficulty levels named in the description; changing it
        // needs a world restart, and the entry has no server sync.
        add(new ConfigEntry(iconfig, "balance", "cropDifficulty", "Defines the Difficulty Level of Crops. 0 = Very Easy, 1 = Easy, 2 = Normal, 3 = Hard. This effects CropGrowth, Breeding, And StatBreeding", "CropDifficulty", 2)
                .addLimiter(new RangeChecker(0, 3)).setWorldRestart());
        // A single bound of 0 with false, so RFPerEU has to be at least 0.
        add(new ConfigEntry(iconfig, "balance", "RFPerEU", "This config defines how much RF you get per EU. Default = 8", "RFPerEU", 8)
                .addLimiter(new RangeChecker(0, false)).setWorldRestart().setServerSync());
        // The 0.01 bound matches the minimum stated in the description.
        add(new ConfigEntry(fconfig, "balance", "EUPerUU", "This config is a multiplier that allows you to modify the cost of EU per UUMatter. Needs to be synced between client & server else progress issues come up. Default: 1, range: min: 0.01 - max: 1900", "uuEU", 1)
                .addLimiter(new RangeCheckerFloat(0.01F, false)).setWorldRestart().setServerSync());
        // A boolean balance switch with world restart and server sync but no limiter.
        add(new ConfigEntry(bool, "balance", "UUNeedsScrap", "This config sets the massfabricator to require amplifier to produce UUMatter. The cheapining Rules apply still. +5Progress per Amplifier", "UUScrap", false).setWorldRestart().setServerSync());

        //Worlds
        add(new ConfigEntry(fconfig, "world", "explosionPowerNuke", "Explosion power of a nuke, where TNT is 4", "explosionPowerNuke", 35F));
        // Like the nuke entry above it, a float with no limiter.
        add(new ConfigEntry(fconfig, "world", "explosionPowerReactorMax", "Maximum explosion power of a nuclear reactor, where TNT is 4", "explosionPowerReactorMax", 45f));
        // An integer with no limiter and no restart flag.
        add(new ConfigEntry(iconfig, "world", "maxWindChangeDelay", "Sets the Maxium Time for the WindSimulator to Update.", "maxWindChangeDelay", 6000));
        // Bounds 1 and 20 match the range in the description, and a change needs a world restart.
        add(new ConfigEntry(iconfig, "world", "maxWindStreams", "change how many wind streams exist, nr between 1-20", "maxWindStreams", 5)
                .addLimiter(new RangeChecker(1, 20)).setWorldRestart());
        add(new ConfigEntry(bool, "world", "useRealisticWind", "enables the Realistic Wind Simulator. Makes the Classic Windmills anywhere efficent but less worth", "useRealisticWind", false)
                .setWorldRestart());


        //Sounds
        add(new ConfigEntry(bool, "sounds", "enableSounds", "", "enableSounds", true));
        // Each volume entry is limited to 0-1 by a two-bound float checker; only this master
        // volume defaults to 0.5, and the others default to 1.
        add(new ConfigEntry(fconfig, "sounds", "Master Sound Volume", "Master Volume that you can change ingame. Please do not change it. If you really want to then do a number between 0-1", "masterVolume", 0.5F)
                .addLimiter(new RangeCheckerFloat(0F, 1F)));
        add(new ConfigEntry(fconfig, "sounds", "Tile Sound Volume", "Master Volume for all Machines from IC2. Please do not change it. If you really want to then do a number between 0-1", "blockMasterVolume", 1F)
                .addLimiter(new RangeCheckerFloat(0F, 1F)));
        add(new ConfigEntry(fconfig, "sounds", "Equippet Item Sound Volume", "Master Volume for all Items that play Sounds in your Hand from IC2. Please do not change it. If you really want to then do a number between 0-1", "currentItemMasterVolume", 1F)
                .addLimiter(new RangeCheckerFloat(0F, 1F)));
        add(new ConfigEntry(fconfig, "sounds", "Backpack Sound Volume", "Master Volume for all Backpack Items that play Sounds from IC2. Please do not change it. If you really want to then do a number between 0-1", "currentBackpackMasterVolume", 1F)
                .addLimiter(new RangeCheckerFloat(0F, 1F)));


        //Client Side stuff
        add(new ConfigEntry(bool, "client", "enableKeysInGuis", "Enable IC2 Keybinding Detection is active even if a gui is Open", "KeysInGuis", true));
        // Bounds 0 to 2 cover the three render modes listed in the description.
        add(new ConfigEntry(iconfig, "client", "cropRenderMode", "Custom Config to ensure a CropRendering mode, 0 = Fancy, 1 = MCRenderSettings, 2 = Fast. IC2Classic does not change anything there at the moment. But if a addon changes crop Renderring that is here to control it", "cropRenderMode", 1)
                .addLimiter(new RangeChecker(0, 2)));

        // Called once per construction, after every entry has been added to the list.
        config.addConfigNotify(new MainNotify());
    }


    /**
     * The only place that appends to defaults.
     */
    private void add(ConfigEntry entry) {
        defaults.add(entry);
    }

    /**
     * Returns a fresh ArrayList, so callers can add or remove items without touching defaults,
     * though the ConfigEntry objects themselves are shared.
     */
    public List<ConfigEntry> getDefaults() {
        return new ArrayList<>(defaults);
    }
}
