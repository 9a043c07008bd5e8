// Stand-in for JEI 3 (mezz.jei): IModIngredientRegistration.
package mezz.jei.api.ingredients;

public interface IModIngredientRegistration {
}
