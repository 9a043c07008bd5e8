package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.TranslationComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Tooltip and chat texts ("itemInfo.x.name").
 */
public class Ic2InfoLang {
    public static LocaleComp ampliefier = new TranslationComp("itemInfo.ampliefier.name");
    public static LocaleComp machineEnergyUsage = new TranslationComp("itemInfo.machineEnergyUsage.name");
    public static LocaleComp machineFuel = new TranslationComp("itemInfo.machineFuel.name");
    public static LocaleComp machineProgress = new TranslationComp("itemInfo.machineProgress.name");
    public static LocaleComp upgradeReachedMax = new TranslationComp("itemInfo.upgradeReachedMax.name");
}
