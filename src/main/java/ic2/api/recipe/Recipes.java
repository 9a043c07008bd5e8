package ic2.api.recipe;

/** The recipe holders other mods use; the mod fills them at its start. */
public class Recipes {
    /**
     * All of these stay null until IC2.initRecipes fills them in pre-initialization, so reading
     * them earlier gives null.
     */
    public static IMachineRecipeManager macerator;
    public static IMachineRecipeManager extractor;
    public static IMachineRecipeManager compressor;
    public static IMachineRecipeManager furnace;
    public static IMachineRecipeManager recycler;
    public static IMachineRecipeManager sawMill;
    public static IMachineRecipeManager massfabAmplifier;
    public static IListRecipeManager recyclerBlacklist;
    public static IScrapboxManager scrapboxDrops;
    public static ICannerBottleRecipeManager cannerBottle;
    public static ICannerEnrichRecipeManager cannerEnrich;
}
