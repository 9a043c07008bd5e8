/*
 * Holds a machine's recipes as RecipeEntry pairs of input and MachineOutput; overloads add with
 * plain stacks, experience or NBT, lookups go by stack, and toIC2Exp exposes the list as an IC2
 * machine recipe manager.
 */
package ic2.api.classic.recipe.machine;

import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** A machine's recipes: an input and what it gives. */
public interface IMachineRecipeList {
    void addRecipe(IRecipeInput input, ItemStack output);

    void addRecipe(IRecipeInput input, ItemStack output, float exp);

    void addRecipe(IRecipeInput input, NBTTagCompound nbt, ItemStack output, float exp);

    void addRecipe(IRecipeInput input, MachineOutput output);

    /** The recipe for the stack; ignore skips the stack size check. */
    RecipeEntry getRecipeInAndOutput(ItemStack input, boolean ignore);

    List<RecipeEntry> getRecipeMap();

    /**
     * Removing by input can drop several entries, so it returns all it removed; removing by stack
     * returns one entry.
     */
    List<RecipeEntry> removeRecipe(IRecipeInput input);

    void removeRecipe(RecipeEntry entry);

    RecipeEntry removeRecipe(ItemStack stack);

    IMachineRecipeManager toIC2Exp();

    /**
     * Final fields set once, so an entry keeps its pairing.
     */
    class RecipeEntry {
        final IRecipeInput input;
        final MachineOutput output;

        public RecipeEntry(IRecipeInput input, MachineOutput output) {
            this.input = input;
            this.output = output;
        }

        public IRecipeInput getInput() {
            return input;
        }

        public MachineOutput getOutput() {
            return output;
        }
    }
}
