/*
 * Keeps canner recipes keyed by an input fluid and an additive item input, each giving an output
 * fluid. The recipe map holds output fluids, while getOutputFor returns a RecipeOutput for a fluid
 * and additive stack.
 */
package ic2.api.recipe;

import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/** Canner recipes that turn a fluid into another with an additive. */
public interface ICannerEnrichRecipeManager {
    void addRecipe(FluidStack input, IRecipeInput additive, FluidStack output);

    RecipeOutput getOutputFor(FluidStack input, ItemStack additive, boolean adjustInput, boolean acceptTest);

    Map<Input, FluidStack> getRecipes();

    class Input {
        public final FluidStack fluid;
        public final IRecipeInput additive;

        public Input(FluidStack fluid, IRecipeInput additive) {
            this.fluid = fluid;
            this.additive = additive;
        }
    }
}
