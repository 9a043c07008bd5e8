/*
 * Baked model of one door half, built for a given door state. init chooses the sprite by the
 * state's half and bakes all six faces of a box 16 by 16 by 3 in model units. Every quad is served
 * in the unsided list, so none is culled by neighbours. The state is captured at construction and
 * the state passed to func_188616_a is ignored, so each instance serves one half.
 */
package ic2.core.block.render.model;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.IPerspectiveAwareModel;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.tuple.Pair;

/**
 * One half of a door: a panel 3/16 thick along the north side, with the sprite of its half.
 */
@SideOnly(Side.CLIENT)
public class BlockDoorModel extends BaseModel {

    /**
     * Only the door-half property of this state is read.
     */
    final IBlockState state;
    final List<BakedQuad> quads = new ArrayList<>();

    public BlockDoorModel(IBlockState state) {
        this.state = state;
    }

    @Override
    public void init() {
        boolean upper = state.func_177229_b(BlockDoor.field_176523_O) == BlockDoor.EnumDoorHalf.UPPER;
        // The upper and lower halves use different fixed indices of sheet "b0".
        setParticalTexture(Ic2Models.getIconSafe(Ic2Icons.getTextures("b0")[upper ? 14 : 30]));
        for (EnumFacing side : EnumFacing.field_82609_l) {
            BlockPartFace face = new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0));
            // Depth runs from 0 to 3 along z, so the panel is 3/16 of a block thick; no face
            // carries a cull side.
            quads.add(getBakery().func_178414_a(new Vector3f(0, 0, 0), new Vector3f(16, 16, 3), face, func_177554_e(), side, ModelRotation.X0_Y0, null, false, true));
        }
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // All quads are returned for the unsided request so that they draw even beside solid
        // blocks; sided requests get an empty list.
        return side == null ? quads : getEmptyList();
    }

    @Override
    public boolean func_177555_b() {
        // Ambient occlusion is on.
        return true;
    }

    @Override
    public boolean func_177556_c() {
        // Not drawn in 3D in GUIs.
        return false;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(TransformType type) {
        return IPerspectiveAwareModel.MapWrapper.handlePerspective(this, getCamera(), type);
    }
}
