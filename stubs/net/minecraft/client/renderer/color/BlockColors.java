// Stand-in for Minecraft 1.10.2 with Forge: BlockColors, the tint handler of each block.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockColors {
    private final Map<Block, IBlockColor> handlers = new HashMap<>();

    /** -1 when the block has no handler. */
    public int func_186724_a(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex) {
        IBlockColor handler = this.handlers.get(state.func_177230_c());
        return handler == null ? -1 : handler.func_186720_a(state, world, pos, tintIndex);
    }

    public void func_186722_a(IBlockColor handler, Block... blocks) {
        for (Block block : blocks)
            this.handlers.put(block, handler);
    }
}
