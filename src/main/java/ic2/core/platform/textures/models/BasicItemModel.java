/*
 * Builds a flat item model from a single sprite and pairs it with a GUI companion. init generates
 * the sprite's quads through ItemLayerModel, then creates a second BasicItemModel flagged gui that
 * holds only the SOUTH-facing quads and links back to this one. handlePerspective swaps between
 * the two depending on the camera transform. init is meant for the main model; the companion's
 * quads are filled by that call.
 */
package ic2.core.platform.textures.models;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.IPerspectiveAwareModel;
import net.minecraftforge.client.model.ItemLayerModel;

import org.apache.commons.lang3.tuple.Pair;

public class BasicItemModel extends BaseModel {

    List<BakedQuad> quads;
    /**
     * The companion is linked both ways, and the gui flag tells which of the pair an instance is.
     */
    BasicItemModel other;
    boolean gui;
    boolean color;

    public BasicItemModel(TextureAtlasSprite sprite, boolean colorEffected) {
        this.quads = new ArrayList<>();
        this.setParticalTexture(sprite);
        this.color = colorEffected;
    }

    @Override
    public void init() {
        this.gui = false;
        this.other = new BasicItemModel(this.func_177554_e(), this.color);
        this.other.gui = true;
        this.other.other = this;
        // The tint index is 0 when colorEffected and -1 otherwise, and the FIXED camera transform
        // is passed to quad generation.
        this.quads.addAll(ItemLayerModel.getQuadsForSprite(this.color ? 0 : -1, this.func_177554_e(), DefaultVertexFormats.field_176599_b, Optional.of(this.getCamera().get(ItemCameraTransforms.TransformType.FIXED))));
        for (BakedQuad quad : this.quads) {
            // The companion receives these same quad objects, filtered to those whose
            // func_178210_d() is SOUTH.
            if (quad.func_178210_d() == EnumFacing.SOUTH)
                this.other.quads.add(quad);
        }
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // All quads are stored without a side, so any specific side gets the empty list.
        if (side == null)
            return this.quads;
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
        return false;
    }

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType type) {
        Pair<? extends IBakedModel, Matrix4f> pair = IPerspectiveAwareModel.MapWrapper.handlePerspective(this, this.getCamera(), type);
        // A GUI request on the main model with no matrix renders the companion with no transform,
        // and any non-GUI request on the companion hands back to the main model with the computed
        // matrix; every other case keeps the MapWrapper pair.
        if (type == ItemCameraTransforms.TransformType.GUI && !this.gui && pair.getRight() == null)
            return Pair.of(this.other, null);
        if (type != ItemCameraTransforms.TransformType.GUI && this.gui)
            return Pair.of(this.other, pair.getRight());
        return pair;
    }
}
