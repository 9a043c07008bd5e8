/*
 * Supplies a model with no quads at all, only a particle sprite. func_188616_a returns the empty
 * list for every state and side, and init does nothing. Unlike the other models here,
 * func_188618_c answers true, while handlePerspective keeps this model and takes only the camera
 * matrix.
 */
package ic2.core.platform.textures.models;

import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.IPerspectiveAwareModel;

import org.apache.commons.lang3.tuple.Pair;

public class TileModel extends BaseModel {

    public TileModel(TextureAtlasSprite sprite) {
        this.setParticalTexture(sprite);
    }

    @Override
    public void init() {
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // The result is independent of state, side and rand.
        return this.getEmptyList();
    }

    public boolean func_177555_b() {
        return true;
    }

    public boolean func_177556_c() {
        return false;
    }

    @Override
    public boolean func_188618_c() {
        return true;
    }

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        return Pair.of(this, IPerspectiveAwareModel.MapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType).getRight());
    }
}
