/*
 * Baked model for blocks that copy other blocks' looks. init bakes one full-cube quad per face
 * from the particle sprite. func_188616_a returns, for each face, either that quad or, when the
 * extended state holds a texture entry for the face, the copied block's quads for the same side
 * with their tints renumbered. getCopiedQuads is public and static, so it works for any
 * IC2BlockState whose data is a TextureEntry array. Requests without a side get nothing, so every
 * face is drawn as a side quad and can be culled.
 */
package ic2.core.block.render.model;

import ic2.core.block.base.util.TextureCopyStorage.TextureEntry;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.util.helpers.BlockStateContainerIC2.IC2BlockState;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.IPerspectiveAwareModel;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.tuple.Pair;

/**
 * A full block of one sprite whose faces show the copied block's quads where the extended state
 * carries a texture entry; a copied tinted quad gets the tint index side * 50 + its layer (its place
 * among the face's quads, as the entry's colours are kept).
 */
@SideOnly(Side.CLIENT)
public class BlockCopyModel extends BaseModel {

    /**
     * One list per face, indexed by the EnumFacing index 0-5 and filled by init.
     */
    final List<BakedQuad>[] quads = createList(6);

    public static BaseModel getFoamModel(TextureAtlasSprite sprite) {
        BlockCopyModel model = new BlockCopyModel();
        // init bakes the faces with func_177554_e, the particle sprite, so this one sprite is also
        // the texture of every face.
        model.setParticalTexture(sprite);
        return model;
    }

    @Override
    public void init() {
        for (EnumFacing side : EnumFacing.field_82609_l) {
            // UV 0-16 covers the whole sprite; tint -1 leaves it untinted.
            BlockPartFace face = new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0));
            quads[side.func_176745_a()].add(getBakery().func_178414_a(new Vector3f(0, 0, 0), new Vector3f(16, 16, 16), face, func_177554_e(), side, ModelRotation.X0_Y0, null, false, true));
        }
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        if (side == null) {
            // This model has no unsided quads.
            return getEmptyList();
        }
        List<BakedQuad> copied = getCopiedQuads(state, side);
        // A copied face takes the place of the plain sprite face.
        return copied != null ? copied : quads[side.func_176745_a()];
    }

    /**
     * The copied look of a face whose texture entry the extended state carries (a textured wall's or a cable's), or
     * null where it carries none.
     */
    @Nullable
    public static List<BakedQuad> getCopiedQuads(@Nullable IBlockState state, @Nullable EnumFacing side) {
        // The state data is cast to a TextureEntry array indexed by face. A plain state, as in
        // item rendering, yields null, and the plain face is drawn.
        TextureEntry entry = side != null && state instanceof IC2BlockState ? ((IC2BlockState) state).<TextureEntry[]>getData()[side.func_176745_a()] : null;
        if (entry == null) {
            return null;
        }
        List<BakedQuad> result = new ArrayList<>();
        // Asks the copied state's own baked model, through the block renderer dispatcher, for the
        // same side with a fixed random seed of 0.
        List<BakedQuad> copied = Minecraft.func_71410_x().func_175602_ab().func_184389_a(entry.getModelState()).func_188616_a(entry.getModelState(), side, 0L);
        for (int layer = 0; layer < copied.size(); layer++) {
            BakedQuad quad = copied.get(layer);
            // Side 3 at layer 2 gives 152. Each side's range stays separate while a face has fewer
            // than 50 quads; untinted quads keep -1.
            int tint = quad.func_178212_b() ? side.func_176745_a() * 50 + layer : -1;
            // Vertex data, face, sprite, lighting flag and format are carried over; only the tint
            // index changes.
            result.add(new BakedQuad(quad.func_178209_a(), tint, quad.func_178210_d(), quad.func_187508_a(), quad.shouldApplyDiffuseLighting(), quad.getFormat()));
        }
        return result;
    }

    @Override
    public boolean func_177555_b() {
        // Ambient occlusion is on.
        return true;
    }

    @Override
    public boolean func_177556_c() {
        // Drawn in 3D in GUIs.
        return true;
    }

    @Override
    public boolean func_188618_c() {
        // The baked quads are used, not a built-in renderer.
        return false;
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(TransformType type) {
        // Item transforms come from the base class's camera setup.
        return IPerspectiveAwareModel.MapWrapper.handlePerspective(this, getCamera(), type);
    }
}
