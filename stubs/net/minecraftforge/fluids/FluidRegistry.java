// Stand-in for Minecraft 1.10.2 with Forge: FluidRegistry.
package net.minecraftforge.fluids;

public abstract class FluidRegistry {
}
