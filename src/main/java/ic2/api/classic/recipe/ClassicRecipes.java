/*
 * Static, shared slots, one per machine or recipe kind, through which recipes are read and added.
 * Being plain static object fields, each stays null until assigned, so code that reads one too
 * early gets null.
 */
package ic2.api.classic.recipe;

import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry;
import ic2.api.classic.recipe.custom.IOreRegistry;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.IRareEarthExtractorRecipeList;
import ic2.api.classic.recipe.machine.IRecyclerRecipeList;

/** The mod's recipe holders; the mod fills them at its start. */
public class ClassicRecipes {
    public static IMachineRecipeList macerator;
    public static IMachineRecipeList extractor;
    public static IMachineRecipeList compressor;
    public static IMachineRecipeList sawMill;
    public static IMachineRecipeList furnace;
    public static IMachineRecipeList massfabAmplifier;
    /**
     * The recycler, electrolyzer and rare earth extractor each use a list type of their own rather
     * than IMachineRecipeList.
     */
    public static IRecyclerRecipeList recycler;
    public static IElectrolyzerRecipeList electrolyzer;
    public static IRareEarthExtractorRecipeList earthExtractor;
    public static ICannerRegistry canningMachine;
    public static IClassicScrapBoxManager scrapboxDrops;
    public static ILiquidFuelGeneratorRegistry fluidGenerator;
    public static IOreRegistry oreRegistry;
}
