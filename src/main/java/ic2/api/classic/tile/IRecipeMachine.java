package ic2.api.classic.tile;

import ic2.api.classic.recipe.machine.IMachineRecipeList;

/**
 * A machine that works through a recipe list.
 */
public interface IRecipeMachine {
    IMachineRecipeList getRecipeList();

    /**
     * The MachineType builds the recipe event for this machine's outputs.
     */
    MachineType getType();
}
