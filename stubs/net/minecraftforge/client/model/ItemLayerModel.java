// Stand-in for Minecraft 1.10.2 with Forge: ItemLayerModel. A flat item is one pixel thick: a front (south) and a
// back (north) quad with the whole sprite, and the four edges with the sprite's outer pixel rows (placeholder sprites
// have no transparent pixels).
package net.minecraftforge.client.model;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import javax.vecmath.Matrix4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.model.TRSRTransformation;

public class ItemLayerModel {
    private static final float[][] UVS = { { 0, 15, 16, 16 }, { 0, 0, 16, 1 }, { 16, 0, 0, 16 }, { 0, 0, 16, 16 }, { 0, 0, 1, 16 }, { 15, 0, 16, 16 } };

    public static ImmutableList<BakedQuad> getQuadsForSprite(int tint, TextureAtlasSprite sprite, VertexFormat format, Optional<TRSRTransformation> transform) {
        ImmutableList.Builder<BakedQuad> quads = ImmutableList.builder();
        FaceBakery bakery = new FaceBakery();
        Matrix4f matrix = transform.isPresent() ? transform.get().getMatrix() : null;
        for (EnumFacing side : new EnumFacing[] { EnumFacing.SOUTH, EnumFacing.NORTH, EnumFacing.UP, EnumFacing.DOWN, EnumFacing.WEST, EnumFacing.EAST }) {
            BlockPartFace face = new BlockPartFace(null, tint, "", new BlockFaceUV(UVS[side.ordinal()], 0));
            BakedQuad quad = bakery.func_178414_a(new Vector3f(0, 0, 7.5F), new Vector3f(16, 16, 8.5F), face, sprite, side, ModelRotation.X0_Y0, null, false, true);
            int[] data = quad.func_178209_a();
            for (int i = 0; matrix != null && i < data.length; i += 7) {
                Point3f pos = new Point3f(Float.intBitsToFloat(data[i]), Float.intBitsToFloat(data[i + 1]), Float.intBitsToFloat(data[i + 2]));
                matrix.transform(pos);
                data[i] = Float.floatToRawIntBits(pos.x);
                data[i + 1] = Float.floatToRawIntBits(pos.y);
                data[i + 2] = Float.floatToRawIntBits(pos.z);
            }
            // The quad keeps FaceBakery's seven-int vertex layout and is only labelled with
            // format, whereas Forge builds each quad's vertices in the format it is given.
            quads.add(new BakedQuad(data, tint, side, sprite, quad.shouldApplyDiffuseLighting(), format));
        }
        return quads.build();
    }
}
