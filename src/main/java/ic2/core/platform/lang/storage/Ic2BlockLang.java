package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.LocaleItemComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Block names ("tile.x", shown from "tile.x.name").
 */
public class Ic2BlockLang {
    public static LocaleComp advMachine = new LocaleItemComp("tile.advMachine");
}
