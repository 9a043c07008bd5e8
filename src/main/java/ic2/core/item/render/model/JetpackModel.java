/*
 * Item model for a jetpack that can layer its own sprite on top of an armor item's model. init
 * collects the armor model's quads, when an armor item is set, plus a flat layer from the sprite.
 * It then builds a twin flagged gui that keeps only the south-facing quads, and the two models
 * point at each other. handlePerspective switches between them by camera type, so the GUI view
 * uses the twin and other views use the full model.
 */
package ic2.core.item.render.model;

import com.google.common.base.Optional;

import ic2.core.platform.textures.models.BaseModel;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.model.IPerspectiveAwareModel;
import net.minecraftforge.client.model.ItemLayerModel;

import org.apache.commons.lang3.tuple.Pair;

public class JetpackModel extends BaseModel {

    /**
     * The twin's own other field points back here, so switching works from either side.
     */
    JetpackModel other;
    boolean gui;
    ItemWithMeta armor;
    List<BakedQuad> quads = new ArrayList<>();

    public JetpackModel(ItemWithMeta armor, TextureAtlasSprite tex) {
        this(tex);
        this.armor = armor;
    }
    
    public JetpackModel(TextureAtlasSprite tex) {
        super();
        setParticalTexture(tex);
    }

    @Override
    public void init() {
        // The sprite is read before the armor step, which may replace the particle texture with
        // the armor model's.
        TextureAtlasSprite sprite = this.func_177554_e();
        if (armor != null) {
            ItemModelMesher mesher = getMesher();
            if (mesher != null) {
                IBakedModel model = mesher.func_178089_a(armor.toStack());
                // Armor quads are taken after applying that model's FIXED transform, asking with
                // null state and side for its general quads only.
                this.quads.addAll(ForgeHooksClient.handleCameraTransforms(model, ItemCameraTransforms.TransformType.FIXED, false).func_188616_a(
                        null, null, 0));
                setParticalTexture(model.func_177554_e());
            }
        }

        // The jetpack sprite becomes a flat layer with tint index -1, added after the armor quads.
        quads.addAll(ItemLayerModel.getQuadsForSprite(-1, sprite, DefaultVertexFormats.field_176599_b, Optional.of(getCamera().get(ItemCameraTransforms.TransformType.FIXED))));
        this.gui = false;
        // The twin is built from the current particle texture, which after the armor step is the
        // one set from the armor model.
        this.other = new JetpackModel(func_177554_e());
        this.other.gui = true;
        this.other.other = this;
        // Only south-facing quads are shared with the twin, so the GUI view shows just those
        // faces.
        for (BakedQuad quad : this.quads)
            if (quad.func_178210_d() == EnumFacing.SOUTH)
                this.other.quads.add(quad);
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        if (state == null && side == null)
            return quads;
        return getEmptyList();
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

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        Pair<? extends IBakedModel, Matrix4f> pair = IPerspectiveAwareModel.MapWrapper.handlePerspective(this, getCamera(),
                cameraTransformType);
        // For the GUI view, the full model hands over to the twin only when the transform table
        // gives no matrix for GUI.
        if (cameraTransformType == ItemCameraTransforms.TransformType.GUI && (!gui && (pair.getRight()) == null)) {
            return Pair.of(other, null);
        } else if (cameraTransformType != ItemCameraTransforms.TransformType.GUI && gui) {
            return Pair.of(other, pair.getRight());
        }
        return pair;
    }

    private ItemModelMesher getMesher() {
        RenderItem item = Minecraft.func_71410_x().func_175599_af();
        // A null renderer gives a null mesher, so init skips the armor quads and uses only the
        // sprite layer.
        if (item == null)
            return null;
        return item.func_175037_a();
    }

}
