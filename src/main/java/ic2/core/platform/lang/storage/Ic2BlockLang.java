package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.LocaleItemComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Block names ("tile.x", shown from "tile.x.name").
 */
public class Ic2BlockLang {
    public static LocaleComp advMachine = new LocaleItemComp("tile.advMachine");
    public static LocaleComp reinforcedDoor = new LocaleItemComp("tile.reinforcedDoor");
    public static LocaleComp miningPipe = new LocaleItemComp("tile.miningPipe");
    public static LocaleComp foamBlock = new LocaleItemComp("tile.foamBlock");
    public static LocaleComp foamWool = new LocaleItemComp("tile.foamWool");
    public static LocaleComp foamPixel = new LocaleItemComp("tile.foamPixel");
    public static LocaleComp texturedWall = new LocaleItemComp("tile.texturedWall");
    public static LocaleComp barrel = new LocaleItemComp("tile.blockBarrel");
    public static LocaleComp woodenScaffold = new LocaleItemComp("tile.woodenScaffold");
    public static LocaleComp ironScaffold = new LocaleItemComp("tile.ironScaffold");
}
