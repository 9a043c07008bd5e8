package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.LocaleItemComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Item names ("item.x", shown from "item.x.name").
 */
public class Ic2ItemLang {
    public static LocaleComp fuelCanItem = new LocaleItemComp("item.fuelCanItem");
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
    public static LocaleComp coins = new LocaleItemComp("item.coins");
    public static LocaleComp coin = new LocaleItemComp("item.coin");
    public static LocaleComp coinX1 = new LocaleItemComp("item.coinX1");
    public static LocaleComp coinX2 = new LocaleItemComp("item.coinX2");
    public static LocaleComp coinX3 = new LocaleItemComp("item.coinX3");
    public static LocaleComp coinX4 = new LocaleItemComp("item.coinX4");
    public static LocaleComp coinX5 = new LocaleItemComp("item.coinX5");
    public static LocaleComp cropSeed = new LocaleItemComp("item.cropSeed");
    public static LocaleComp cropSeedItem = new LocaleItemComp("item.cropSeedItem");
    public static LocaleComp cropSeedUnknown = new LocaleItemComp("item.cropSeedUnknown");
    public static LocaleComp cropSeedInvalid = new LocaleItemComp("item.cropSeedInvalid");
    public static LocaleComp cropStick = new LocaleItemComp("item.cropStick");
    public static LocaleComp cropAnalyzer = new LocaleItemComp("item.cropAnalyzer");
    public static LocaleComp fluidDisplay = new LocaleItemComp("item.fluidDisplay");
}
