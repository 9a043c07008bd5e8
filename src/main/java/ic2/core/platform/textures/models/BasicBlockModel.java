/*
 * Bakes a static block model for one block state. init reads the block's particle texture, its
 * optional facing rotation, its optional texture modifier and its render box, then bakes one quad
 * per side into the quads array. func_188616_a later serves those lists by side, with slot 6 for
 * requests that name no side. handlePerspective keeps this model and takes only the transform
 * matrix from the camera transforms.
 */
package ic2.core.platform.textures.models;

import ic2.core.Direction;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.obj.IBlockTextureModifier;
import ic2.core.platform.textures.obj.IColorEffectedTexture;
import ic2.core.platform.textures.obj.IFacingBlock;
import ic2.core.platform.textures.obj.ITexturedBlock;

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

public class BasicBlockModel extends BaseModel {

    /**
     * Seven lists from createList(7): slots 0-5 follow side.func_176745_a() and slot 6 holds the
     * quads returned for a null side. The array is built in the constructor, but every list stays
     * empty until init runs.
     */
    public List<BakedQuad>[] quads;
    public ITexturedBlock block;
    public IBlockState meta;

    public BasicBlockModel(ITexturedBlock block, IBlockState meta) {
        this.quads = this.createList(7);
        this.block = block;
        this.meta = meta;
    }

    @Override
    public void init() {
        this.setParticalTexture(block.getParticleTexture(meta));
        // The func_185913_b result decides where quads land: when true, each side's quad goes to
        // that side's slot, otherwise all six go to slot 6 and are only returned for a null side.
        boolean full = this.meta.func_185913_b();
        // Blocks implementing IColorEffectedTexture get tint index 0 on every face and all others
        // get -1, applied through createBlockFace.
        boolean color = this.block instanceof IColorEffectedTexture;
        EnumFacing blockFacing = EnumFacing.NORTH;
        ModelRotation rotation = ModelRotation.X0_Y0;
        // Without IFacingBlock, or when hasRotation is false, the facing stays NORTH and the
        // rotation stays X0_Y0, so the block is baked unrotated; otherwise the two ints from
        // Direction.getModelRotation become the two arguments of ModelRotation.func_177524_a.
        if (this.block instanceof IFacingBlock) {
            IFacingBlock facing = (IFacingBlock) this.block;
            if (facing.hasRotation(this.meta)) {
                blockFacing = facing.getRotation(this.meta);
                Tuple<Integer, Integer> result = Direction.getModelRotation(blockFacing);
                rotation = ModelRotation.func_177524_a(result.func_76341_a(), result.func_76340_b());
            }
        }
        // A null modifier makes createBlockFace fall back to full 0-16 UVs with no texture
        // rotation.
        IBlockTextureModifier modifier = this.block instanceof IBlockTextureModifier ? (IBlockTextureModifier) this.block : null;
        AxisAlignedBB box = this.block.getRenderBoundingBox(this.meta);
        if (full) {
            for (EnumFacing side : EnumFacing.field_82609_l) {
                // Not every side receives the block rotation; getRotation picks it per side.
                ModelRotation sideRotation = getRotation(blockFacing, side, rotation);
                BlockPartFace face = this.createBlockFace(side, color, modifier);
                TextureAtlasSprite sprite = Ic2Models.getIconSafe(this.block.getTextureFromState(this.meta, side));
                this.quads[side.func_176745_a()].add(this.getBakery().func_178414_a(this.getMinBox(side, box), this.getMaxBox(side, box), face, sprite, side, sideRotation, null, false, true));
            }
        } else
            for (EnumFacing side : EnumFacing.field_82609_l) {
                ModelRotation sideRotation = this.getRotation(blockFacing, side, rotation);
                BlockPartFace face = this.createBlockFace(side, color, modifier);
                TextureAtlasSprite sprite = Ic2Models.getIconSafe(this.block.getTextureFromState(this.meta, side));
                this.quads[6].add(this.getBakery().func_178414_a(this.getMinBox(side, box), this.getMaxBox(side, box), face, sprite, side, sideRotation, null, false, true));
            }
    }

    /**
     * Returns defaultRotation when the facing's axis passes func_176722_c and the side's axis
     * passes func_176720_b, or when the facing's axis passes func_176720_b and the side lies on
     * the X axis; every other pair gets X0_Y0. With the default NORTH facing and X0_Y0 rotation,
     * every branch yields X0_Y0.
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
        // A null side maps to slot 6. For example, a request for the side whose func_176745_a() is
        // 2 returns quads[2], which stays empty when the block was baked with full false.
        return this.quads[side == null ? 6 : side.func_176745_a()];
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
        // The model returned by MapWrapper is dropped in favour of this one, so only its matrix is
        // used.
        return Pair.of(this, IPerspectiveAwareModel.MapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType).getRight());
    }

    /**
     * Builds a face with no cull face and an empty texture name, since the sprite is handed to the
     * bakery separately. UVs 0,0,16,16 span the whole sprite, and a modifier may replace the
     * rotation and the UVs independently per side, such as a rotation with default UVs.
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
}
