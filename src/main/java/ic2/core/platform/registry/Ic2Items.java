/*
 * Creates every item, registers it under the ic2 domain and fills the public stack fields that the
 * rest of the mod reads. init registers items in a fixed order through register, and some stacks
 * are built straight from the returned item. fillNamedStacks comes last: it gives every field
 * still null a subtype of a shared plain meta item, or of a meta item of its own for names in
 * OWN_ITEM. init needs Ic2States.reinforcedDoor to be set beforehand, because the door item is
 * built from its block and then handed back to it.
 */
package ic2.core.platform.registry;

import ic2.core.block.misc.BlockReinforcedDoor;
import ic2.core.item.armor.ItemArmorCFPack;
import ic2.core.item.armor.electric.ItemArmorElectricJetpack;
import ic2.core.item.armor.electric.ItemArmorQuantumSuit;
import ic2.core.item.base.ItemMeta;
import ic2.core.item.block.ItemBarrel;
import ic2.core.item.block.ItemDynamite;
import ic2.core.item.block.ItemReinforcedDoor;
import ic2.core.item.crop.ItemCropAnalyzer;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.item.crop.ItemCropStick;
import ic2.core.item.misc.ItemBatterySU;
import ic2.core.item.misc.ItemCell;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.item.misc.ItemFuelCan;
import ic2.core.item.misc.ItemIC2Coin;
import ic2.core.item.misc.ItemMug;
import ic2.core.item.misc.ItemScrapBox;
import ic2.core.item.misc.ItemTinCan;
import ic2.core.item.misc.ItemToolBox;
import ic2.core.item.reactor.ItemReactorComponent;
import ic2.core.item.reactor.ItemReactorUraniumRod;
import ic2.core.item.tool.ItemDynamiteRemote;
import ic2.core.item.tool.ItemEUReader;
import ic2.core.item.tool.ItemFrequenceyTransmitter;
import ic2.core.item.tool.ItemMachineTool;
import ic2.core.item.tool.ItemMemoryStick;
import ic2.core.item.tool.ItemToolPainter;
import ic2.core.item.tool.ItemToolSprayer;
import ic2.core.item.tool.ItemToolTreetap;
import ic2.core.item.tool.ItemToolWrench;
import ic2.core.item.tool.electric.ItemElectricMiningLaser;
import ic2.core.item.tool.electric.ItemElectricToolDrill;
import ic2.core.item.tool.electric.ItemElectricToolHoe;
import ic2.core.item.tool.electric.ItemElectricToolObscurator;
import ic2.core.item.tool.electric.ItemElectricToolPrecisionWrench;
import ic2.core.item.tool.electric.ItemElectricToolScanner;
import ic2.core.item.tool.electric.ItemElectricToolTreetap;
import ic2.core.item.tool.electric.ItemElectricToolWrench;
import ic2.core.item.tool.electric.ItemFluidScanner;
import ic2.core.item.upgrades.ItemChargePadUpgrade;
import ic2.core.item.upgrades.ItemMachineUpgrade;
import ic2.core.util.obj.IBootable;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * The mod's stacks. init() creates and registers the items; each IBootable item sets its own fields in
 * onLoad(), and every field still unset then becomes a subtype of the plain meta item, named after the field.
 */
public class Ic2Items {
    /**
     * Every stack starts null. It is set by an item's onLoad, by an assignment in init, or finally
     * by fillNamedStacks, so reading one before init finishes may give null.
     */
    public static ItemStack emptyCell, waterCell, lavaCell, electrolyzedWaterCell, hydratedCoalCell, bioCell, fluidDisplay;
    public static ItemStack scrap, scrapBox, craftingUpgrade, overClockerUpgrade, automationUpgrade, upgradeContainer, noUse;
    public static ItemStack suBattery, tinCan, filledTinCan, emptyMug, fuelCan, fullFuelCan, hydrationCell, weedEx, fertilizer;
    public static ItemStack rubber, stickyResin, plantBall, compressedPlantBall, hydratedCoalClump, hempSeeds, uuMatter;
    public static ItemStack coalDust, copperDust, goldDust, ironDust, tinDust, rareEarthDust, uraniumIngot, carbonBox, iridiumBox;
    public static ItemStack copperOre, tinOre, silverOre, rubberWood, rubberLeaves, rubberSapling, charcoalBlock, barrel;
    public static ItemStack macerator, extractor, compressor, recycler, sawMill, canner, vacuumCanner, electrolyzer, chargedElectrolyzer;
    public static ItemStack rotaryMacerator, centrifugalExtractor, singularityCompressor, compactingRecycler, ironFurnace, electroFurnace;
    public static ItemStack inductionFurnace, liquidFuelGenerator, rareEarthExtractor, machineBuffer, machineTank, teleporter, teleporterHub, magnet, deadMagnet;
    public static ItemStack copperCable, insulatedCopperCable, goldCable, insulatedGoldCable, doubleInsulatedGoldCable, ironCable, insulatedIronCable;
    public static ItemStack doubleInsulatedIronCable, tribbleInsulatedIronCable, glassFiberCable, tinCable, bronzeCable, insulatedBronzeCable;
    public static ItemStack doubleInsulatedBronzeCable, plasmaCable, detectorCable, splitterCable;
    public static ItemStack constructionFoam, constructionFoamPellet, constructionFoamWool, pixelFoam, miningPipe, woodenScaffold, ironScaffold, reinforcedDoor, beerMug;
    public static ItemStack treeTap, wrench, cutter, cfSprayer, cfPack, euReader, machineTool, memoryStick, painter, frequencyTransmitter, obscurator;
    public static ItemStack electricDrill, diamondDrill, bronzePickaxe, bronzeShovel, bronzeHoe, jetpack, solarHelmet, staticBoots;
    public static ItemStack dynamite, stickyDynamite, dynamiteRemote, cropSeed, cropStick, cropAnalyzer, tfbp, tfbpBiome, tfbpBiomeChilling;
    public static ItemStack industrialCoin, industrialCoinX8, industrialCoinX64, industrialCoinX512, industrialCoinX4096, industrialCoinX32768;
    public static ItemStack padUpgradeArmorPriorty, padUpgradeFieldUpgrade, padUpgradeBasicFieldUpgrade, padUpgradeAdvFieldUpgrade;
    public static ItemStack reactorUraniumRodSingle, reactorUraniumRodDual, reactorUraniumRodQuad, reactorCondensator, reactorCondensatorLap, reactorReflectorIridium;
    public static ItemStack electricHoe, electricTreeTap, electricWrench, precisionWrench, miningLaser, electricJetpack, scanner;
    public static ItemStack fluidScanner, woodGasCell;
    /**
     * The arrays start with null elements and are filled by fillNamedStacks in the same way as the
     * single fields.
     */
    public static ItemStack[] painters = new ItemStack[16], displayIcons = new ItemStack[9];

    /**
     * Named stacks whose item, not only item and meta, is checked (tool box entries, ItemInfo's battery):
     * each gets a plain item of its own, so the others are not taken for them.
     */
    static final List<String> OWN_ITEM = Arrays.asList("cutter",
            "memoryStick", "automationUpgrade", "filledTinCan", "jetpack",
            "solarHelmet", "staticBoots", "cropStick", "tfbpBiomeChilling", "industrialCoin",
            "hydrationCell", "weedEx");

    /** Creates and registers the mod's items: later items are added here, before the plain meta item. */
    public static void init() {
        // Registration order matters: fillNamedStacks below must stay last. An item registered
        // after it would find its unset fields already filled with misc subtypes.
        register(new ItemCell(), "cell");
        register(new ItemFuelCan(), "fuel_can");
        register(new ItemScrapBox(), "scrap_box");
        register(new ItemTinCan(), "tin_can");
        register(new ItemMug(), "mug");
        register(new ItemToolBox(), "tool_box");
        register(new ItemIC2Coin(), "coin");
        // The ItemStack is built after register returns, so it replaces whatever the item's onLoad
        // may have put in cropSeed.
        cropSeed = new ItemStack(register(new ItemCropSeed(), "crop_seed"));
        register(new ItemCropStick(), "crop_stick");
        cropAnalyzer = new ItemStack(register(new ItemCropAnalyzer(), "crop_analyzer"));
        register(new ItemDisplayIcon(), "display_icon");
        register(new ItemMemoryStick(), "memory_stick");
        register(new ItemReactorComponent(), "reactor_component");
        register(new ItemReactorUraniumRod(), "uranium_rod");
        register(new ItemMachineUpgrade(), "machine_upgrade");
        register(new ItemChargePadUpgrade(), "charge_pad_upgrade");
        // Four pieces, registered as quantum_head, quantum_chest, quantum_legs and quantum_feet
        // from the slot names in lower case.
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET}) {
            register(new ItemArmorQuantumSuit(slot), "quantum_" + slot.name().toLowerCase());
        }
        // Unlike the others, suBattery is the stack returned by the item's own add call, and its
        // registry name keeps its camel case: ic2:suBattery.
        suBattery = register(new ItemBatterySU(), "suBattery").add("suBattery");
        treeTap = new ItemStack(register(new ItemToolTreetap(), "treetap"));
        wrench = new ItemStack(register(new ItemToolWrench(), "wrench"));
        cfSprayer = new ItemStack(register(new ItemToolSprayer(), "cf_sprayer"));
        machineTool = new ItemStack(register(new ItemMachineTool(), "machine_tool"));
        frequencyTransmitter = new ItemStack(register(new ItemFrequenceyTransmitter(), "frequency_transmitter"));
        dynamiteRemote = new ItemStack(register(new ItemDynamiteRemote(), "dynamite_remote"));
        register(new ItemDynamite(), "dynamite");
        register(new ItemToolPainter(), "painter");
        electricHoe = new ItemStack(register(new ItemElectricToolHoe(), "electric_hoe"));
        electricTreeTap = new ItemStack(register(new ItemElectricToolTreetap(), "electric_treetap"));
        electricWrench = new ItemStack(register(new ItemElectricToolWrench(), "electric_wrench"));
        precisionWrench = new ItemStack(register(new ItemElectricToolPrecisionWrench(), "precision_wrench"));
        obscurator = new ItemStack(register(new ItemElectricToolObscurator(), "obscurator"));
        miningLaser = new ItemStack(register(new ItemElectricMiningLaser(), "mining_laser"));
        register(new ItemElectricToolDrill(), "drill");
        scanner = new ItemStack(register(new ItemElectricToolScanner(), "scanner"));
        fluidScanner = new ItemStack(register(new ItemFluidScanner(), "fluid_scanner"));
        cfPack = new ItemStack(register(new ItemArmorCFPack(), "cf_pack"));
        electricJetpack = new ItemStack(register(new ItemArmorElectricJetpack(), "electric_jetpack"));
        euReader = new ItemStack(register(new ItemEUReader(), "eu_reader"));
        barrel = new ItemStack(register(new ItemBarrel(), "barrel"));
        // Reads the block from Ic2States.reinforcedDoor, so that state must be set before init.
        // The finished stack is given back to the block after the named stacks are filled.
        reinforcedDoor = new ItemStack(register(new ItemReinforcedDoor(Ic2States.reinforcedDoor.func_177230_c()), "reinforced_door"));
        // The plain meta item is registered as ic2:misc and passed straight to fillNamedStacks.
        // Only the OWN_ITEM meta items that the fill creates are registered after it.
        fillNamedStacks(register(new ItemMeta(), "misc"));
        ((BlockReinforcedDoor) Ic2States.reinforcedDoor.func_177230_c()).setDoorItem(reinforcedDoor);
    }

    /** Registers the item under ic2:name and lets it set its stacks. */
    public static <T extends Item> T register(T item, String name) {
        // The registry name is the ic2 domain plus the given name used unchanged, so callers
        // supply its case and form.
        GameRegistry.register(item.setRegistryName("ic2:" + name));
        // onLoad runs only after the item is registered, and before the item is returned to init.
        if (item instanceof IBootable) ((IBootable) item).onLoad();
        return item;
    }

    static void fillNamedStacks(ItemMeta plain) {
        try {
            // getFields lists the public fields, all static here, so OWN_ITEM is left out. The
            // language promises no order, so the order of add calls on the plain item follows
            // whatever the JVM returns.
            for (Field field : Ic2Items.class.getFields()) {
                String name = field.getName();
                Object value = field.get(null);
                boolean array = value instanceof ItemStack[];
                // A field is skipped when it is already set. An array is skipped whole when
                // element 0 is set; otherwise every element is overwritten, so painters with
                // element 0 null gets painters0 to painters15.
                if (value != null && !(array && ((ItemStack[]) value)[0] == null)) continue;
                // A name listed in OWN_ITEM gets a fresh meta item registered under that name,
                // such as ic2:cutter, but only when its field reached this point unset. All other
                // names share the plain item.
                ItemMeta item = OWN_ITEM.contains(name) ? register(new ItemMeta(), name) : plain;
                // A single field is set to the subtype that its own name yields, so the field
                // scrap gets a subtype added to the plain item as scrap.
                if (!array) field.set(null, item.add(name));
                else for (int i = 0; i < ((ItemStack[]) value).length; i++) ((ItemStack[]) value)[i] = item.add(name + i);
            }
        } catch (IllegalAccessException e) {
            // An access failure is rethrown unchecked, which stops init.
            throw new IllegalStateException(e);
        }
    }
}
