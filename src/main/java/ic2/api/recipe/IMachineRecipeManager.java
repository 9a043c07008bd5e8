/*
 * Lets other mods add a machine recipe from one input, optional NBT metadata and output stacks,
 * look up the output for a stack, and walk the recipes as input and output pairs.
 */
package ic2.api.recipe;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** A machine's recipes as other mods see them. */
public interface IMachineRecipeManager {
    boolean addRecipe(IRecipeInput input, NBTTagCompound metadata, boolean replace, ItemStack... outputs);

    RecipeOutput getOutputFor(ItemStack input, boolean adjustInput);

    Iterable<RecipeIoContainer> getRecipes();

    boolean isIterable();

    class RecipeIoContainer {
        public final IRecipeInput input;
        public final RecipeOutput output;

        public RecipeIoContainer(IRecipeInput input, RecipeOutput output) {
            this.input = input;
            this.output = output;
        }
    }
}
