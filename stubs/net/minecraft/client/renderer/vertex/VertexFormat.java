// Stand-in for Minecraft 1.10.2 with Forge: VertexFormat. The stand-in packs every quad the same way: per vertex x, y, z, colour, u, v, normal (7 ints).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
