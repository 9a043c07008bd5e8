package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.LocaleItemComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Block names ("tile.x", shown from "tile.x.name").
 */
public class Ic2BlockLang {
    public static LocaleComp advMachine = new LocaleItemComp("tile.advMachine");
    public static LocaleComp canner = new LocaleItemComp("tile.canner");
    public static LocaleComp centrifugalExtractor = new LocaleItemComp("tile.centrifugalExtractor");
    public static LocaleComp chargedElectrolyzer = new LocaleItemComp("tile.chargedElectrolyzer");
    public static LocaleComp compactingRecycler = new LocaleItemComp("tile.compactingRecycler");
    public static LocaleComp compressor = new LocaleItemComp("tile.compressor");
    public static LocaleComp cropHarvester = new LocaleItemComp("tile.cropHarvester");
    public static LocaleComp cropLibrary = new LocaleItemComp("tile.cropLibrary");
    public static LocaleComp cropmatron = new LocaleItemComp("tile.cropmatron");
    public static LocaleComp cropScanner = new LocaleItemComp("tile.cropScanner");
    public static LocaleComp electricEnchanter = new LocaleItemComp("tile.electricEnchanter");
    public static LocaleComp electricFurnace = new LocaleItemComp("tile.electricFurnace");
    public static LocaleComp electricWoodGasser = new LocaleItemComp("tile.electricWoodGasser");
    public static LocaleComp electrolyzer = new LocaleItemComp("tile.electrolyzer");
    public static LocaleComp extractor = new LocaleItemComp("tile.extractor");
    public static LocaleComp inductionFurnace = new LocaleItemComp("tile.inductionFurnace");
    public static LocaleComp industrialWorktable = new LocaleItemComp("tile.industrialWorktable");
    public static LocaleComp ironFurnace = new LocaleItemComp("tile.ironFurnace");
    public static LocaleComp macerator = new LocaleItemComp("tile.macerator");
    public static LocaleComp machineBlock = new LocaleItemComp("tile.machineBlock");
    public static LocaleComp machineBuffer = new LocaleItemComp("tile.machineBuffer");
    public static LocaleComp machineTank = new LocaleItemComp("tile.machineTank");
    public static LocaleComp magnetizer = new LocaleItemComp("tile.magnetizer");
    public static LocaleComp massFabricator = new LocaleItemComp("tile.massFabricator");
    public static LocaleComp miner = new LocaleItemComp("tile.miner");
    public static LocaleComp oreScanner = new LocaleItemComp("tile.oreScanner");
    public static LocaleComp overclocktPump = new LocaleItemComp("tile.overclocktPump");
    public static LocaleComp plasmafire = new LocaleItemComp("tile.plasmafire");
    public static LocaleComp pump = new LocaleItemComp("tile.pump");
    public static LocaleComp rangedPump = new LocaleItemComp("tile.rangedPump");
    public static LocaleComp rareEarthExtractor = new LocaleItemComp("tile.rareEarthExtractor");
    public static LocaleComp reactorPlanner = new LocaleItemComp("tile.reactorPlanner");
    public static LocaleComp recycler = new LocaleItemComp("tile.recycler");
    public static LocaleComp rotaryMacerator = new LocaleItemComp("tile.rotaryMacerator");
    public static LocaleComp sawMill = new LocaleItemComp("tile.sawMill");
    public static LocaleComp singularityCompressor = new LocaleItemComp("tile.singularityCompressor");
    public static LocaleComp soundbeacon = new LocaleItemComp("tile.soundbeacon");
    public static LocaleComp stoneMacerator = new LocaleItemComp("tile.stoneMacerator");
    public static LocaleComp teleporter = new LocaleItemComp("tile.teleporter");
    public static LocaleComp teleporterHub = new LocaleItemComp("tile.teleporterHub");
    public static LocaleComp terraformer = new LocaleItemComp("tile.terraformer");
    public static LocaleComp tesslaCoil = new LocaleItemComp("tile.tesslaCoil");
    public static LocaleComp uraniumEnricher = new LocaleItemComp("tile.uraniumEnricher");
    public static LocaleComp vacuumCanner = new LocaleItemComp("tile.vacuumCanner");
    public static LocaleComp woodGasser = new LocaleItemComp("tile.woodGasser");
    public static LocaleComp reinforcedDoor = new LocaleItemComp("tile.reinforcedDoor");
    public static LocaleComp miningPipe = new LocaleItemComp("tile.miningPipe");
    public static LocaleComp foamBlock = new LocaleItemComp("tile.foamBlock");
    public static LocaleComp foamWool = new LocaleItemComp("tile.foamWool");
    public static LocaleComp foamPixel = new LocaleItemComp("tile.foamPixel");
    public static LocaleComp texturedWall = new LocaleItemComp("tile.texturedWall");
    public static LocaleComp barrel = new LocaleItemComp("tile.blockBarrel");
    public static LocaleComp woodenScaffold = new LocaleItemComp("tile.woodenScaffold");
    public static LocaleComp ironScaffold = new LocaleItemComp("tile.ironScaffold");
    public static LocaleComp nuclearReactor = new LocaleItemComp("tile.nuclearReactor");
    public static LocaleComp reactorChamber = new LocaleItemComp("tile.reactorChamber");
    public static LocaleComp slagGenerator = new LocaleItemComp("tile.slagGenerator");
    public static LocaleComp solarHV = new LocaleItemComp("tile.solarHV");
    public static LocaleComp solarLV = new LocaleItemComp("tile.solarLV");
    public static LocaleComp solarMV = new LocaleItemComp("tile.solarMV");
    public static LocaleComp solarPanel = new LocaleItemComp("tile.solarPanel");
    public static LocaleComp steamReactor = new LocaleItemComp("tile.steamReactor");
}
