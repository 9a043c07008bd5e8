/*
 * Keeps the screen texts as static components, all 22 built and registered when the class first
 * loads. TranslationComp adds no suffix, so each string is the full lookup key.
 */
package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder.TranslationComp;
import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * Texts of the screens ("guiInfo.x.name").
 */
public class Ic2GuiLang {
    /**
     * A key from the base game rather than a guiInfo one; it goes through Ic2Lang like the rest.
     */
    public static LocaleComp mcInv = new TranslationComp("container.inventory");
    /**
     * The strings already end in ".name", so the key looked up equals the string given. The field
     * name plays no part in the lookup.
     */
    public static LocaleComp fluidAmount = new TranslationComp("guiInfo.fluidAmount.name");
    public static LocaleComp fluidNone = new TranslationComp("guiInfo.fluidNone.name");
    public static LocaleComp fluidStored = new TranslationComp("guiInfo.fluidStored.name");
    /**
     * Text is filled lazily: getLocalized translates on first use when no reload has reached the
     * component yet.
     */
    public static LocaleComp cropGain = new TranslationComp("guiInfo.cropGain.name");
    public static LocaleComp cropGrowth = new TranslationComp("guiInfo.cropGrowth.name");
    public static LocaleComp cropResistance = new TranslationComp("guiInfo.cropResistance.name");
    public static LocaleComp cropTier = new TranslationComp("guiInfo.cropTier.name");
    public static LocaleComp cropCount = new TranslationComp("guiInfo.cropCount.name");
    public static LocaleComp enough = new TranslationComp("guiInfo.enough.name");
    public static LocaleComp sort = new TranslationComp("guiInfo.sort.name");
    public static LocaleComp next = new TranslationComp("guiInfo.next.name");
    public static LocaleComp upgradeInvert = new TranslationComp("guiInfo.upgradeInvert.name");
    public static LocaleComp machineHeat = new TranslationComp("guiInfo.machineHeat.name");
    public static LocaleComp noRecipeFound = new TranslationComp("guiInfo.noRecipeFound.name");
    public static LocaleComp noSubRecipeFound = new TranslationComp("guiInfo.noSubRecipeFound.name");
    public static LocaleComp recipeToComplex = new TranslationComp("guiInfo.recipeToComplex.name");
    public static LocaleComp requiredReqursive = new TranslationComp("guiInfo.requiredReqursive.name");
    public static LocaleComp subCraftFailed = new TranslationComp("guiInfo.subCraftFailed.name");
    public static LocaleComp subCraftFailedUnknown = new TranslationComp("guiInfo.subCraftFailedUnknown.name");
    public static LocaleComp toDeepRecipe = new TranslationComp("guiInfo.toDeepRecipe.name");
    /**
     * The fields are public and not final, so code elsewhere can read or replace any of them.
     */
    public static LocaleComp toMuchOverflow = new TranslationComp("guiInfo.toMuchOverflow.name");
}
