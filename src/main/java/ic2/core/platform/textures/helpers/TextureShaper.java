package ic2.core.platform.textures.helpers;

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

/**
 * Builds single flat quads for item models.
 */
public class TextureShaper {

    /**
     * One bakery shared by all calls.
     */
    static final FaceBakery bakery = new FaceBakery();

    /**
     * A quad showing the whole sprite on the area x, y, width, height (in pixels, 0 to 16) of the
     * plane at depth z (0 to 1), facing the given side, moved by the transform.
     */
    public static BakedQuad genQuad(VertexFormat format, TRSRTransformation transform, float x, float y, float width, float height, float z, TextureAtlasSprite sprite, EnumFacing facing, int tint) {
        // UVs 0 to 16 map the whole sprite. The texture name stays empty because the sprite is
        // passed in directly.
        BlockPartFace face = new BlockPartFace(null, tint, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0));
        // Both corners share the same z, so the quad is flat. z is scaled to the bakery's 0 to 16,
        // e.g. 0.5 gives 8.
        BakedQuad quad = bakery.func_178414_a(new Vector3f(x, y, z * 16), new Vector3f(x + width, y + height, z * 16), face, sprite, facing, ModelRotation.X0_Y0, null, false, true);
        int[] data = quad.func_178209_a();
        Matrix4f matrix = transform.getMatrix();
        // Assumes 7 ints a vertex, with position as float bits in the first three. The step must
        // match the layout the bakery writes.
        for (int i = 0; i < data.length; i += 7) {
            Point3f pos = new Point3f(Float.intBitsToFloat(data[i]), Float.intBitsToFloat(data[i + 1]), Float.intBitsToFloat(data[i + 2]));
            matrix.transform(pos);
            data[i] = Float.floatToRawIntBits(pos.x);
            data[i + 1] = Float.floatToRawIntBits(pos.y);
            data[i + 2] = Float.floatToRawIntBits(pos.z);
        }
        // Rebuilt with the given format and tint around the bakery's data array, which was changed
        // in place.
        return new BakedQuad(data, tint, facing, sprite, quad.shouldApplyDiffuseLighting(), format);
    }
}
