/*
 * Maps items to a float rare earth value: values are registered for one or more stacks at once,
 * looked up per stack, listed as entries and removed by stack.
 */
package ic2.api.classic.recipe.machine;

import java.util.List;

import net.minecraft.item.ItemStack;

/** How much rare earth each item is worth. */
public interface IRareEarthExtractorRecipeList {
    /**
     * One value applies to every stack given.
     */
    void registerValue(float value, ItemStack... items);

    float getEarthValue(ItemStack stack);

    List<EarthEntry> getRecipeList();

    void removeEntry(ItemStack... stacks);

    class EarthEntry {
        public final float value;
        public final ItemStack item;

        public EarthEntry(float value, ItemStack item) {
            this.value = value;
            this.item = item;
        }

        public ItemStack getItem() {
            return item;
        }
    }
}
