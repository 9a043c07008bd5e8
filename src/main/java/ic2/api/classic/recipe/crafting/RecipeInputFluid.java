/*
 * A recipe input that matches by the fluid an item holds, read through Forge's FluidUtil, not by
 * the item itself; getInputs lists which of four known containers qualify, for display.
 */
package ic2.api.classic.recipe.crafting;

import ic2.api.recipe.IRecipeInput;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

/** Accepts any container that holds at least the given amount of a fluid (a bucket, a cell...). */
public class RecipeInputFluid implements IRecipeInput {
    public final FluidStack fluid;
    final int amount;

    /**
     * A bare fluid means 1000 units per container, so a container holding only 500 of it fails
     * matches.
     */
    public RecipeInputFluid(Fluid fluid) {
        this(new FluidStack(fluid, 1000));
    }

    public RecipeInputFluid(FluidStack fluid) {
        // The second number is the item count the recipe takes, not a fluid amount; matches never
        // reads it.
        this(fluid, 1);
    }

    public RecipeInputFluid(FluidStack fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    @Override
    public boolean matches(ItemStack subject) {
        FluidStack held = FluidUtil.getFluidContained(subject);
        // Equal or more fluid passes: needing 1000, a container holding 1000 or 2000 matches.
        return held != null && held.isFluidEqual(fluid) && held.amount >= fluid.amount;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public List<ItemStack> getInputs() {
        List<ItemStack> list = new ArrayList<ItemStack>();
        for (ItemStack container : new ItemStack[] {new ItemStack(Items.field_151131_as), new ItemStack(Items.field_151129_at), Ic2Items.waterCell, Ic2Items.lavaCell}) {
            if (matches(container)) list.add(container.func_77946_l());
        }
        return list;
    }
}
