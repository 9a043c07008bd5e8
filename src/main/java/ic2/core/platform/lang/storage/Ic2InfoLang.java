package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.TranslationComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Tooltip and chat texts ("itemInfo.x.name").
 */
public class Ic2InfoLang {
    public static LocaleComp electricMaxIn = new TranslationComp("itemInfo.electricMaxIn.name");
    public static LocaleComp electricMaxStorage = new TranslationComp("itemInfo.electricMaxStorage.name");
    public static LocaleComp ampliefier = new TranslationComp("itemInfo.ampliefier.name");
    public static LocaleComp euReaderSinkInfo = new TranslationComp("itemInfo.euReaderSinkInfo.name");
    public static LocaleComp energyOutput = new TranslationComp("itemInfo.energyOutput.name");
    public static LocaleComp machineEnergyUsage = new TranslationComp("itemInfo.machineEnergyUsage.name");
    public static LocaleComp machineFuel = new TranslationComp("itemInfo.machineFuel.name");
    public static LocaleComp machineProgress = new TranslationComp("itemInfo.machineProgress.name");
    public static LocaleComp machineSpeed = new TranslationComp("itemInfo.machineSpeed.name");
    public static LocaleComp sourceTier = new TranslationComp("itemInfo.sourceTier.name");
    public static LocaleComp upgradeReachedMax = new TranslationComp("itemInfo.upgradeReachedMax.name");
    public static LocaleComp badFoodCan = new TranslationComp("itemInfo.badFoodCan.name");
    public static LocaleComp coinValue = new TranslationComp("itemInfo.coinValue.name");
    public static LocaleComp cropNutrientPoints = new TranslationComp("itemInfo.cropNutrientPoints.name");
    public static LocaleComp cropHumidityPoints = new TranslationComp("itemInfo.cropHumidityPoints.name");
    public static LocaleComp cropAirPoints = new TranslationComp("itemInfo.cropAirPoints.name");
    public static LocaleComp cropButton = new TranslationComp("itemInfo.cropButton.name");
    public static LocaleComp cropAnalyzeMode = new TranslationComp("itemInfo.cropAnalyzeMode.name");
    public static LocaleComp cropBreedMode = new TranslationComp("itemInfo.cropBreedMode.name");
    public static LocaleComp analyzerModes = new TranslationComp("itemInfo.analyzerModes.name");
    public static LocaleComp cropEntryPoints = new TranslationComp("itemInfo.cropEntryPoints.name");
    public static LocaleComp cropEntryChance = new TranslationComp("itemInfo.cropEntryChance.name");
}
