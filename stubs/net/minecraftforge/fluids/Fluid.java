// Stand-in for Minecraft 1.10.2 with Forge: Fluid.
package net.minecraftforge.fluids;

public class Fluid {
}
