/*
 * Keeps item name components as static fields, built in declaration order when the class first
 * loads. Each field is named after its key without the "item." prefix. Every key is looked up with
 * ".name" added, while getUnlocalized still returns the key as written.
 */
package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.LocaleItemComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Item names ("item.x", shown from "item.x.name").
 */
public class Ic2ItemLang {
    /**
     * Worked example: fuelCanItem has getUnlocalized "item.fuelCanItem" and is translated under
     * "item.fuelCanItem.name". A new item name needs a field here and a translation under that
     * longer key.
     */
    public static LocaleComp fuelCanItem = new LocaleItemComp("item.fuelCanItem");
    /**
     * fuelCan and fuelCanFilled are separate components with separate keys, so each form is
     * translated on its own. The same holds for the tool box, carbon box and iridium box pairs
     * below.
     */
    public static LocaleComp fuelCan = new LocaleItemComp("item.fuelCan");
    public static LocaleComp fuelCanFilled = new LocaleItemComp("item.fuelCanFilled");
    public static LocaleComp quantumJetplate = new LocaleItemComp("item.quantumJetplate");
    public static LocaleComp scrapBox = new LocaleItemComp("item.scrapBox");
    public static LocaleComp tinCan = new LocaleItemComp("item.tinCan");
    public static LocaleComp toolBox = new LocaleItemComp("item.toolBox");
    public static LocaleComp toolBoxFilled = new LocaleItemComp("item.toolBoxFilled");
    public static LocaleComp carbonBox = new LocaleItemComp("item.carbonBox");
    public static LocaleComp carbonBoxFilled = new LocaleItemComp("item.carbonBoxFilled");
    public static LocaleComp iridiumBox = new LocaleItemComp("item.iridiumBox");
    public static LocaleComp iridiumBoxFilled = new LocaleItemComp("item.iridiumBoxFilled");
    /**
     * coins and coin differ only by the final letter, so each string must match its translation
     * key exactly. coinX1 to coinX5 are five separate keys, and a sixth would need its own field.
     */
    public static LocaleComp coins = new LocaleItemComp("item.coins");
    public static LocaleComp coin = new LocaleItemComp("item.coin");
    public static LocaleComp coinX1 = new LocaleItemComp("item.coinX1");
    public static LocaleComp coinX2 = new LocaleItemComp("item.coinX2");
    public static LocaleComp coinX3 = new LocaleItemComp("item.coinX3");
    public static LocaleComp coinX4 = new LocaleItemComp("item.coinX4");
    public static LocaleComp coinX5 = new LocaleItemComp("item.coinX5");
    /**
     * The four crop seed keys share a prefix, but nothing links them; each is translated
     * independently.
     */
    public static LocaleComp cropSeed = new LocaleItemComp("item.cropSeed");
    public static LocaleComp cropSeedItem = new LocaleItemComp("item.cropSeedItem");
    public static LocaleComp cropSeedUnknown = new LocaleItemComp("item.cropSeedUnknown");
    public static LocaleComp cropSeedInvalid = new LocaleItemComp("item.cropSeedInvalid");
    public static LocaleComp cropStick = new LocaleItemComp("item.cropStick");
    public static LocaleComp cropAnalyzer = new LocaleItemComp("item.cropAnalyzer");
    public static LocaleComp euReader = new LocaleItemComp("item.euReader");
    public static LocaleComp fluidDisplay = new LocaleItemComp("item.fluidDisplay");
    public static LocaleComp cfSprayer = new LocaleItemComp("item.cfSprayer");
    public static LocaleComp copperCable = new LocaleItemComp("item.copperCable");
    /**
     * The four drill keys here and the four dynamite keys below are each a separate component,
     * translated on its own.
     */
    public static LocaleComp drillDiamond = new LocaleItemComp("item.drillDiamond");
    public static LocaleComp drillElectric = new LocaleItemComp("item.drillElectric");
    public static LocaleComp drillItem = new LocaleItemComp("item.drillItem");
    public static LocaleComp drillJack = new LocaleItemComp("item.drillJack");
    public static LocaleComp dynamite = new LocaleItemComp("item.dynamite");
    public static LocaleComp dynamiteItem = new LocaleItemComp("item.dynamiteItem");
    public static LocaleComp dynamiteRemote = new LocaleItemComp("item.dynamiteRemote");
    public static LocaleComp dynamiteSticky = new LocaleItemComp("item.dynamiteSticky");
    public static LocaleComp frequencyTransmitter = new LocaleItemComp("item.frequencyTransmitter");
    public static LocaleComp hoeElectric = new LocaleItemComp("item.hoeElectric");
    public static LocaleComp machineTool = new LocaleItemComp("item.machineTool");
    public static LocaleComp miningLaser = new LocaleItemComp("item.miningLaser");
    public static LocaleComp obscurator = new LocaleItemComp("item.obscurator");
    public static LocaleComp fluidScanner = new LocaleItemComp("item.fluidScanner");
    public static LocaleComp treeTap = new LocaleItemComp("item.treeTap");
    public static LocaleComp treeTapElectric = new LocaleItemComp("item.treeTapElectric");
    public static LocaleComp wrenchElectric = new LocaleItemComp("item.wrenchElectric");
    public static LocaleComp wrenchPresision = new LocaleItemComp("item.wrenchPresision");
    public static LocaleComp electricJetpack = new LocaleItemComp("item.electricJetpack");
    public static LocaleComp painter = new LocaleItemComp("item.painter");
    public static LocaleComp wrench = new LocaleItemComp("item.wrench");
    /**
     * The upgrade keys are spelled out in full, with no prefix added by code, so each string is
     * the whole key before ".name".
     */
    public static LocaleComp craftingUpgrade = new LocaleItemComp("item.craftingUpgrade");
    public static LocaleComp basicFluidImportUpgrade = new LocaleItemComp("item.basicFluidImportUpgrade");
    public static LocaleComp filteredFluidExportUpgrade = new LocaleItemComp("item.filteredFluidExportUpgrade");
    public static LocaleComp filteredFluidImportUpgrade = new LocaleItemComp("item.filteredFluidImportUpgrade");
    public static LocaleComp basicFilteredImportUpgrade = new LocaleItemComp("item.basicFilteredImportUpgrade");
    public static LocaleComp filteredExportUpgrade = new LocaleItemComp("item.filteredExportUpgrade");
    public static LocaleComp cobbleGenUpgrade = new LocaleItemComp("item.cobbleGenUpgrade");
    /**
     * scanner and fluidScanner share no code path; each key is looked up on its own.
     */
    public static LocaleComp scanner = new LocaleItemComp("item.scanner");
}
