// Stand-in for Minecraft 1.10.2 with Forge: CapabilityFluidHandler, the fluid handler capability of tiles and items.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityFluidHandler {
    public static final Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = new Capability<IFluidHandler>();
}
