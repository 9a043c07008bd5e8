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
}
