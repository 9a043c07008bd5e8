// Stand-in for Minecraft 1.10.2 with Forge: FluidStack.
package net.minecraftforge.fluids;

public class FluidStack {
}
