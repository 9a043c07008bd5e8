// Stand-in for Minecraft 1.10.2 with Forge: Material.
package net.minecraft.block.material;

public class Material {
}
