// Stand-in for JEI 3 (mezz.jei): IModPlugin.
package mezz.jei.api;

import mezz.jei.api.ingredients.IModIngredientRegistration;

public interface IModPlugin {
    void registerItemSubtypes(ISubtypeRegistry subtypeRegistry);

    void registerIngredients(IModIngredientRegistration registry);

    void register(IModRegistry registry);

    void onRuntimeAvailable(IJeiRuntime jeiRuntime);
}
