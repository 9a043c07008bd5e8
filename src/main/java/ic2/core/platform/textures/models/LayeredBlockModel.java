/*
 * Bakes a multi-layer block model, one full set of side quads for each layer the block reports. It
 * repeats the single-layer steps (particle texture, optional facing rotation, optional texture
 * modifier) for each layer, using that layer's render box and textures. func_188616_a picks the
 * layer from an IC2BlockState's integer value plus the side slot, falling back to layer 0 for any
 * other state. quads is only created inside init, so init must run before any quad lookup.
 */
package ic2.core.platform.textures.models;

import ic2.core.Direction;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.obj.IBlockTextureModifier;
import ic2.core.platform.textures.obj.IColorEffectedTexture;
import ic2.core.platform.textures.obj.IFacingBlock;
import ic2.core.platform.textures.obj.ILayeredBlockModel;
import ic2.core.util.helpers.BlockStateContainerIC2;

import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.client.model.IPerspectiveAwareModel;

import org.apache.commons.lang3.tuple.Pair;

public class LayeredBlockModel extends BaseModel {

    /**
     * The first index is the layer; the second is 0-5 by side.func_176745_a(), or 6 for quads
     * without a side. It is null until init.
     */
    List<BakedQuad>[][] quads;
    ILayeredBlockModel block;
    IBlockState meta;

    public LayeredBlockModel(ILayeredBlockModel block, IBlockState state) {
        this.block = block;
        this.meta = state;
    }

    @Override
    public void init() {
        // The layer count sizes the array through createLayers, so the integer from an
        // IC2BlockState must lie in 0..layers-1 when quads are later requested.
        int layers = this.block.getLayers(this.meta);
        this.quads = this.createLayers(layers, 7);
        this.setParticalTexture(this.block.getParticleTexture(this.meta));
        // When func_185913_b is true, each side's quad gets its own side slot; when false, all six
        // of a layer go to that layer's slot 6.
        boolean full = this.meta.func_185913_b();
        boolean color = this.block instanceof IColorEffectedTexture;
        EnumFacing blockFacing = EnumFacing.NORTH;
        ModelRotation rotation = ModelRotation.X0_Y0;
        // The facing and rotation are computed once and shared by every layer.
        if (this.block instanceof IFacingBlock) {
            IFacingBlock facing = (IFacingBlock) this.block;
            if (facing.hasRotation(this.meta)) {
                blockFacing = facing.getRotation(this.meta);
                Tuple<Integer, Integer> result = Direction.getModelRotation(blockFacing);
                rotation = ModelRotation.func_177524_a(result.func_76341_a(), result.func_76340_b());
            }
        }
        for (int i = 0; i < layers; i++) {
            IBlockTextureModifier modifier = block instanceof IBlockTextureModifier ? (IBlockTextureModifier) this.block : null;
            // Each layer takes its own render box, so layers can be baked with different extents.
            AxisAlignedBB box = this.block.getRenderBox(meta, i);
            if (full) {
                for (EnumFacing side : EnumFacing.field_82609_l) {
                    ModelRotation sideRotation = this.getRotation(blockFacing, side, rotation);
                    BlockPartFace face = this.createBlockFace(side, color, modifier);
                    // The texture is looked up per side and per layer.
                    TextureAtlasSprite sprite = Ic2Models.getIconSafe(block.getLayerTexture(meta, side, i));
                    this.quads[i][side.func_176745_a()].add(this.getBakery().func_178414_a(this.getMinBox(side, box), this.getMaxBox(side, box), face, sprite, side, sideRotation, null, false, true));
                }
            } else
                for (EnumFacing side : EnumFacing.field_82609_l) {
                    ModelRotation sideRotation = this.getRotation(blockFacing, side, rotation);
                    BlockPartFace face = this.createBlockFace(side, color, modifier);
                    TextureAtlasSprite sprite = Ic2Models.getIconSafe(block.getLayerTexture(meta, side, i));
                    this.quads[i][6].add(this.getBakery().func_178414_a(this.getMinBox(side, box), this.getMaxBox(side, box), face, sprite, side, sideRotation, null, false, true));
                }
        }
    }

    /**
     * Returns defaultRotation only when the facing's axis passes func_176722_c and the side's axis
     * passes func_176720_b, or when the facing's axis passes func_176720_b and the side is on the
     * X axis; all other sides stay at X0_Y0.
     */
    protected ModelRotation getRotation(EnumFacing facing, EnumFacing side, ModelRotation defaultRotation) {
        if (facing.func_176740_k().func_176722_c() && side.func_176740_k().func_176720_b())
            return defaultRotation;
        if (facing.func_176740_k().func_176720_b() && side.func_176740_k() == EnumFacing.Axis.X)
            return defaultRotation;
        return ModelRotation.X0_Y0;
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // For example, a state whose getAsInteger() is 1, asked with a null side, returns
        // quads[1][6]. A null state or any other state type reads layer 0, which needs at least
        // one layer.
        if (state instanceof BlockStateContainerIC2.IC2BlockState)
            return this.quads[((BlockStateContainerIC2.IC2BlockState) state).getAsInteger()][side == null ? 6 : side.func_176745_a()];
        return this.quads[0][side == null ? 6 : side.func_176745_a()];
    }

    public boolean func_177555_b() {
        return true;
    }

    public boolean func_177556_c() {
        return true;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        return Pair.of(this, IPerspectiveAwareModel.MapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType).getRight());
    }

    /**
     * The face has no cull face and an empty texture name. Its UVs default to the whole 0-16
     * sprite with rotation 0, and a modifier may override either part per side.
     */
    protected BlockPartFace createBlockFace(EnumFacing side, boolean color, IBlockTextureModifier mod) {
        if (mod != null) {
            int rotation = 0;
            float[] uvs = new float[] { 0, 0, 16, 16 };
            if (mod.hasTextureRotation(this.meta, side))
                rotation = mod.getTextureRotation(this.meta, side);
            if (mod.hasCustomTextureUV(this.meta, side))
                uvs = mod.getCustomTextureUV(this.meta, side);
            return new BlockPartFace(null, color ? 0 : -1, "", new BlockFaceUV(uvs, rotation));
        }
        return new BlockPartFace(null, color ? 0 : -1, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0));
    }

    /**
     * Allocates a layers-by-faces array and replaces each row with createList(faces); zero layers
     * leaves the outer array empty.
     */
    private List<BakedQuad>[][] createLayers(int layers, int faces) {
        List<BakedQuad>[][] quads = new List[layers][faces];
        for (int i = 0; i < layers; i++)
            quads[i] = this.createList(faces);
        return quads;
    }
}
