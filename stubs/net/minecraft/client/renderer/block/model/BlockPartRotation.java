// Stand-in for Minecraft 1.10.2 with Forge: BlockPartRotation (our models pass none).
package net.minecraft.client.renderer.block.model;

public class BlockPartRotation {
}
