// Stand-in for Minecraft 1.10.2 with Forge: FluidUtil, fluid handlers of item stacks and moving fluid out of containers.
package net.minecraftforge.fluids;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidUtil {
    /** The stack's fluid capability, or for a registered container (bucket) a handler that changes the stack in place; null otherwise. */
    public static IFluidHandler getFluidHandler(final ItemStack stack) {
        if (stack == null) return null;
        if (stack.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null)) return stack.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null);
        // An IFluidContainerItem lacking the capability gives null here; Forge wraps it in a
        // handler.
        if (!FluidContainerRegistry.isContainer(stack)) return null;
        return new IFluidHandler() {
            public IFluidTankProperties[] getTankProperties() {
                FluidStack contents = FluidContainerRegistry.getFluidForFilledItem(stack);
                return new IFluidTankProperties[] {new FluidTankProperties(contents, FluidContainerRegistry.getContainerCapacity(contents, stack), contents == null, contents != null)};
            }

            public int fill(FluidStack resource, boolean doFill) {
                ItemStack filled = stack.field_77994_a == 1 ? FluidContainerRegistry.fillFluidContainer(resource, stack) : null;
                if (filled == null) return 0;
                int amount = FluidContainerRegistry.getFluidForFilledItem(filled).amount;
                if (doFill) stack.deserializeNBT(filled.serializeNBT());
                return amount;
            }

            public FluidStack drain(FluidStack resource, boolean doDrain) {
                return resource != null && resource.isFluidEqual(FluidContainerRegistry.getFluidForFilledItem(stack)) ? drain(resource.amount, doDrain) : null;
            }

            public FluidStack drain(int maxDrain, boolean doDrain) {
                FluidStack contents = stack.field_77994_a == 1 ? FluidContainerRegistry.getFluidForFilledItem(stack) : null;
                if (contents == null || contents.amount > maxDrain) return null;
                if (doDrain) {
                    ItemStack empty = FluidContainerRegistry.drainFluidContainer(stack);
                    if (empty == null) stack.field_77994_a = 0;
                    else stack.deserializeNBT(empty.serializeNBT());
                }
                return contents;
            }
        };
    }

    /** The fluid a single item of the stack holds, or null. */
    public static FluidStack getFluidContained(ItemStack container) {
        if (container == null) return null;
        ItemStack single = container.func_77946_l();
        single.field_77994_a = 1;
        IFluidHandler handler = getFluidHandler(single);
        return handler == null ? null : handler.drain(Integer.MAX_VALUE, false);
    }

    /**
     * Empties one item of the container into the target, up to maxAmount. Returns the emptied single item
     * (size 0 when the container is used up), or null when nothing moves. With doDrain false the target is
     * only simulated; the returned item is emptied all the same.
     */
    public static ItemStack tryEmptyContainer(ItemStack container, IFluidHandler target, int maxAmount, EntityPlayer player, boolean doDrain) {
        if (container == null || target == null) return null;
        ItemStack single = container.func_77946_l();
        single.field_77994_a = 1;
        IFluidHandler handler = getFluidHandler(single);
        FluidStack available = handler == null ? null : handler.drain(maxAmount, false);
        int accepted = available == null ? 0 : target.fill(available, false);
        // Forge drains the copy only when doDrain is true, then plays the fluid's empty sound to
        // the player; this stub ignores the player.
        FluidStack drained = accepted <= 0 ? null : handler.drain(accepted, true);
        if (drained == null) return null;
        if (doDrain) target.fill(drained, true);
        return single;
    }
}
