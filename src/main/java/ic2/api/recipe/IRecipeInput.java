package ic2.api.recipe;

import java.util.List;

import net.minecraft.item.ItemStack;

/** One ingredient of a recipe: which stacks it accepts and how many of them it needs. */
public interface IRecipeInput {
    boolean matches(ItemStack subject);

    /**
     * This is the count TileEntityBasicElectricMachine.operate takes from the input slot on each
     * finished operation.
     */
    int getAmount();

    List<ItemStack> getInputs();
}
