package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.TranslationComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Texts of the screens ("guiInfo.x.name").
 */
public class Ic2GuiLang {
    public static LocaleComp mcInv = new TranslationComp("container.inventory");
    public static LocaleComp cropGrowth = new TranslationComp("guiInfo.cropGrowth.name");
    public static LocaleComp cropGain = new TranslationComp("guiInfo.cropGain.name");
    public static LocaleComp cropResistance = new TranslationComp("guiInfo.cropResistance.name");
}
