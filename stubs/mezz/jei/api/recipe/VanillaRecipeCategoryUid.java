// Stand-in for JEI 3 (mezz.jei): VanillaRecipeCategoryUid.
package mezz.jei.api.recipe;

public class VanillaRecipeCategoryUid {
    public static final String CRAFTING = "minecraft.crafting";
}
