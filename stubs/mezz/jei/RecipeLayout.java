// Stand-in for JEI 3 (mezz.jei): a recipe layout that records the slots a category lays out.
package mezz.jei;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiFluidStackGroup;
import mezz.jei.api.gui.IGuiIngredient;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class RecipeLayout implements IRecipeLayout {
    public final String uid;
    public final ItemGroup items = new ItemGroup();
    public final FluidGroup fluids = new FluidGroup();

    public RecipeLayout(String uid) {
        this.uid = uid;
    }

    @Override
    public ItemGroup getItemStacks() {
        return items;
    }

    @Override
    public FluidGroup getFluidStacks() {
        return fluids;
    }

    public static class Slot<T> implements IGuiIngredient<T> {
        final boolean input;
        List<T> all = Collections.emptyList();

        Slot(boolean input) {
            this.input = input;
        }

        @Override
        public List<T> getAllIngredients() {
            return all;
        }

        @Override
        public boolean isInput() {
            return input;
        }
    }

    /** Slots by index; set(ingredients) gives the input slots the inputs and the output slots the outputs, in index order. */
    public static class Group<T> {
        final Class<T> type;
        final Map<Integer, Slot<T>> slots = new TreeMap<>();

        Group(Class<T> type) {
            this.type = type;
        }

        /**
         * The position is dropped here; JEI keeps x and y to draw the slot.
         */
        public void init(int slot, boolean input, int x, int y) {
            slots.put(slot, new Slot<>(input));
        }

        public void set(int slot, List<T> all) {
            slots.get(slot).all = all;
        }

        public void set(int slot, T one) {
            set(slot, Collections.singletonList(one));
        }

        public void set(IIngredients ingredients) {
            Ingredients ing = (Ingredients) ingredients;
            Iterator<List<T>> in = ing.getInputs(type).iterator(), out = ing.getOutputs(type).iterator();
            for (Slot<T> slot : slots.values()) {
                Iterator<List<T>> next = slot.input ? in : out;
                if (next.hasNext())
                    slot.all = next.next();
            }
        }

        public Map<Integer, Slot<T>> getGuiIngredients() {
            return slots;
        }
    }

    public static class ItemGroup extends Group<ItemStack> implements IGuiItemStackGroup {
        ItemGroup() {
            super(ItemStack.class);
        }
    }

    public static class FluidGroup extends Group<FluidStack> implements IGuiFluidStackGroup {
        FluidGroup() {
            super(FluidStack.class);
        }

        @Override
        public void init(int slot, boolean input, int x, int y, int width, int height, int capacityMb, boolean showCapacity, IDrawable overlay) {
            // Size, capacity, overlay and the capacity flag are dropped; only the index and the
            // input flag stay.
            init(slot, input, x, y);
        }
    }
}
