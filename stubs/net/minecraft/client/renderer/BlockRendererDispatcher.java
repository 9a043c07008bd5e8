// Stand-in for Minecraft 1.10.2 with Forge: BlockRendererDispatcher (models only; it draws nothing).
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;

public class BlockRendererDispatcher {
    private final BlockModelShapes shapes;

    /**
     * The game's constructor also takes the block colours.
     */
    public BlockRendererDispatcher(BlockModelShapes shapes) {
        this.shapes = shapes;
    }

    public BlockModelShapes func_175023_a() {
        return this.shapes;
    }

    public IBakedModel func_184389_a(IBlockState state) {
        return this.shapes.func_178125_b(state);
    }
}
