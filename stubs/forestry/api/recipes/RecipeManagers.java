// Stand-in for Forestry (forestry): RecipeManagers, with a squeezer manager that keeps its recipes.
package forestry.api.recipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class RecipeManagers {
    public static final SqueezerManager squeezerManager = new SqueezerManager();

    public static class SqueezerManager {
        public final List<SqueezerRecipe> recipes = new ArrayList<>();

        /**
         * The processing time is dropped here, while Forestry's squeezer recipes keep it.
         */
        public void addRecipe(int timePerItem, ItemStack[] resources, FluidStack liquid) {
            recipes.add(new SqueezerRecipe(resources, liquid));
        }
    }

    public static class SqueezerRecipe {
        public final ItemStack[] resources;
        public final FluidStack liquid;

        SqueezerRecipe(ItemStack[] resources, FluidStack liquid) {
            this.resources = resources;
            this.liquid = liquid;
        }
    }
}
