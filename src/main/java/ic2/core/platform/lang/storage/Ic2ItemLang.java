package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.LocaleItemComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Item names ("item.x", shown from "item.x.name").
 */
public class Ic2ItemLang {
    public static LocaleComp quantumJetplate = new LocaleItemComp("item.quantumJetplate");
}
