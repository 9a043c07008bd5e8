package ic2.api.recipe;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** What a recipe gives: its stacks and the recipe's own data. */
public class RecipeOutput {
    public final NBTTagCompound metadata;
    public final List<ItemStack> items;

    /**
     * Both are kept as given, not copied, so later changes made through the caller's list show
     * here too.
     */
    public RecipeOutput(NBTTagCompound metadata, List<ItemStack> items) {
        this.metadata = metadata;
        this.items = items;
    }
}
