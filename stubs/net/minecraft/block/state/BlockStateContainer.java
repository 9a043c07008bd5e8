// Stand-in for Minecraft 1.10.2 with Forge: BlockStateContainer.
package net.minecraft.block.state;

public class BlockStateContainer {
}
