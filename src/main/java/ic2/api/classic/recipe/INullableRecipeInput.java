package ic2.api.classic.recipe;

import ic2.api.recipe.IRecipeInput;

/** A recipe input that a machine may run without. */
public interface INullableRecipeInput extends IRecipeInput {
}
