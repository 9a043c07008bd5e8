// Stand-in for Minecraft 1.10.2 with Forge: BlockModelShapes, the baked model of each block state (filled by whoever bakes).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;

public class BlockModelShapes {
    public final Map<IBlockState, IBakedModel> models = new HashMap<>();
    private final ModelManager modelManager;

    public BlockModelShapes(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public IBakedModel func_178125_b(IBlockState state) {
        IBakedModel model = this.models.get(state);
        return model == null ? this.modelManager.func_174951_a() : model;
    }

    public ModelManager func_178126_b() {
        return this.modelManager;
    }
}
