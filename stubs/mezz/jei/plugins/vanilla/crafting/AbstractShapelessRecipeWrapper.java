// Stand-in for JEI 3 (mezz.jei): AbstractShapelessRecipeWrapper.
package mezz.jei.plugins.vanilla.crafting;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.recipe.BlankRecipeWrapper;

public abstract class AbstractShapelessRecipeWrapper extends BlankRecipeWrapper {
    /**
     * Ignores guiHelper, unlike JEI, which builds the shapeless icon from it.
     */
    public AbstractShapelessRecipeWrapper(IGuiHelper guiHelper) {
    }
}
