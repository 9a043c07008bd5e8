// Stand-in for JEI 3 (mezz.jei): ICraftingRecipeWrapper.
package mezz.jei.api.recipe.wrapper;

import java.util.Collections;
import java.util.List;

import mezz.jei.api.recipe.IRecipeWrapper;

public interface ICraftingRecipeWrapper extends IRecipeWrapper {
    @Deprecated
    default List getInputs() {
        return Collections.emptyList();
    }
}
