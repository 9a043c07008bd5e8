// Stand-in for Minecraft 1.10.2 with Forge: Block.
package net.minecraft.block;

public class Block {
}
