// Stand-in for JEI 3 (mezz.jei): IGuiIngredient.
package mezz.jei.api.gui;

import java.util.List;

public interface IGuiIngredient<T> {
    List<T> getAllIngredients();

    boolean isInput();
}
