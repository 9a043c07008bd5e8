// Stand-in for Minecraft 1.10.2 with Forge: FluidContainerRegistry, filled and empty forms of fluid containers; seeded with the water and lava buckets.
package net.minecraftforge.fluids;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public abstract class FluidContainerRegistry {
    private static final List<Object[]> CONTAINERS = new ArrayList<Object[]>();

    static {
        // Only the two buckets are seeded here; Forge also registers the water bottle.
        registerFluidContainer(new FluidStack(FluidRegistry.WATER, Fluid.BUCKET_VOLUME), new ItemStack(Items.field_151131_as), new ItemStack(Items.field_151133_ar));
        registerFluidContainer(new FluidStack(FluidRegistry.LAVA, Fluid.BUCKET_VOLUME), new ItemStack(Items.field_151129_at), new ItemStack(Items.field_151133_ar));
    }

    /** Entries are {fluid, filled container, empty container}. */
    public static boolean registerFluidContainer(FluidStack stack, ItemStack filledContainer, ItemStack emptyContainer) {
        // This always adds an entry and returns true; Forge returns false and adds nothing when
        // the filled container is already registered.
        return CONTAINERS.add(new Object[] {stack.copy(), filledContainer.func_77946_l(), emptyContainer == null ? null : emptyContainer.func_77946_l()});
    }

    private static boolean same(Object template, ItemStack stack) {
        return template != null && ItemStack.func_179545_c((ItemStack) template, stack);
    }

    public static FluidStack getFluidForFilledItem(ItemStack container) {
        for (Object[] entry : CONTAINERS) if (same(entry[1], container)) return ((FluidStack) entry[0]).copy();
        return null;
    }

    public static ItemStack fillFluidContainer(FluidStack fluid, ItemStack container) {
        if (fluid == null) return null;
        for (Object[] entry : CONTAINERS) {
            FluidStack held = (FluidStack) entry[0];
            if (same(entry[2], container) && held.isFluidEqual(fluid) && fluid.amount >= held.amount) return ((ItemStack) entry[1]).func_77946_l();
        }
        return null;
    }

    /** The empty form of a filled container, or null when it has none. */
    public static ItemStack drainFluidContainer(ItemStack container) {
        for (Object[] entry : CONTAINERS) if (same(entry[1], container)) return entry[2] == null ? null : ((ItemStack) entry[2]).func_77946_l();
        return null;
    }

    public static int getContainerCapacity(FluidStack fluid, ItemStack container) {
        for (Object[] entry : CONTAINERS) {
            if ((same(entry[1], container) || same(entry[2], container)) && (fluid == null || fluid.isFluidEqual((FluidStack) entry[0]))) return ((FluidStack) entry[0]).amount;
        }
        return 0;
    }

    public static boolean isEmptyContainer(ItemStack container) {
        for (Object[] entry : CONTAINERS) if (same(entry[2], container)) return true;
        return false;
    }

    public static boolean isContainer(ItemStack container) {
        return isEmptyContainer(container) || getFluidForFilledItem(container) != null;
    }
}
