// Stand-in for Minecraft 1.10.2 with Forge: IBlockState.
package net.minecraft.block.state;

public interface IBlockState {
}
