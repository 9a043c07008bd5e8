/*
 * Recipe registry for the electrolyzer: entries are added per direction or for both at once,
 * looked up or removed by stack, and kept as RecipeEntry values carrying an energy amount.
 */
package ic2.api.classic.recipe.machine;

import java.util.List;

import net.minecraft.item.ItemStack;

/** Electrolyzer recipes: charging turns the input into the output, discharging the reverse. */
public interface IElectrolyzerRecipeList {
    void addBothRecipe(ItemStack input, ItemStack output, int energy);

    void addChargeRecipe(ItemStack input, ItemStack output, int energy);

    void addDischargeRecipe(ItemStack input, ItemStack output, int energy);

    List<RecipeEntry> getRecipeList();

    void removeRecipe(ItemStack stack, boolean input, boolean both);

    RecipeEntry getOutput(ItemStack stack, boolean input);

    /**
     * All fields are final and set only in the constructor, so an entry never changes after it is
     * made; the stacks themselves are held as given.
     */
    class RecipeEntry {
        final ItemStack input;
        final ItemStack output;
        final int energy;
        final boolean dual;
        final boolean charge;

        public RecipeEntry(ItemStack input, ItemStack output, int energy, boolean dual, boolean charge) {
            this.input = input;
            this.output = output;
            this.energy = energy;
            this.dual = dual;
            this.charge = charge;
        }

        public ItemStack getInput() {
            return input;
        }

        public ItemStack getOutput() {
            return output;
        }

        public int getEnergy() {
            return energy;
        }

        public boolean isDualRecipe() {
            return dual;
        }

        public boolean isChargeRecipe() {
            return charge;
        }
    }
}
