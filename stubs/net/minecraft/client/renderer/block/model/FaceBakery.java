// Stand-in for Minecraft 1.10.2 with Forge: FaceBakery, bakes one face of a box into a quad with real
// positions, sprite uvs, tint and facing (per vertex x, y, z, colour, u, v, normal; 7 ints).
package net.minecraft.client.renderer.block.model;

import javax.vecmath.Vector3f;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;

public class FaceBakery {

    /**
     * Ignores partRotation and uvLocked, which the game's bakery applies, so the part is never
     * rotated and the uvs are never locked to the world axes.
     */
    public BakedQuad func_178414_a(Vector3f from, Vector3f to, BlockPartFace face, TextureAtlasSprite sprite, EnumFacing facing, ModelRotation modelRotation, BlockPartRotation partRotation, boolean uvLocked, boolean shade) {
        float fx = from.x / 16, fy = from.y / 16, fz = from.z / 16, tx = to.x / 16, ty = to.y / 16, tz = to.z / 16;
        // Corners top left, bottom left, bottom right, top right, seen from outside the face.
        float[][] corners;
        switch (facing) {
            case DOWN: corners = new float[][] { { fx, fy, tz }, { fx, fy, fz }, { tx, fy, fz }, { tx, fy, tz } }; break;
            case UP: corners = new float[][] { { fx, ty, fz }, { fx, ty, tz }, { tx, ty, tz }, { tx, ty, fz } }; break;
            case NORTH: corners = new float[][] { { tx, ty, fz }, { tx, fy, fz }, { fx, fy, fz }, { fx, ty, fz } }; break;
            case SOUTH: corners = new float[][] { { fx, ty, tz }, { fx, fy, tz }, { tx, fy, tz }, { tx, ty, tz } }; break;
            case WEST: corners = new float[][] { { fx, ty, fz }, { fx, fy, fz }, { fx, fy, tz }, { fx, ty, tz } }; break;
            default: corners = new float[][] { { tx, ty, tz }, { tx, fy, tz }, { tx, fy, fz }, { tx, ty, fz } };
        }
        float[] uv = face.blockFaceUV.uvs;
        float[][] uvs = { { uv[0], uv[1] }, { uv[0], uv[3] }, { uv[2], uv[3] }, { uv[2], uv[1] } };
        int turn = face.blockFaceUV.rotation / 90;
        int[] data = new int[28];
        EnumFacing side = modelRotation.rotate(facing);
        int[] n = ModelRotation.DIRECTIONS[side.ordinal()];
        for (int i = 0; i < 4; i++) {
            float[] pos = modelRotation.rotate(corners[i]);
            float[] vertexUV = uvs[(i + turn) % 4];
            data[i * 7] = Float.floatToRawIntBits(pos[0]);
            data[i * 7 + 1] = Float.floatToRawIntBits(pos[1]);
            data[i * 7 + 2] = Float.floatToRawIntBits(pos[2]);
            data[i * 7 + 3] = -1;
            data[i * 7 + 4] = Float.floatToRawIntBits(sprite.func_94214_a(vertexUV[0]));
            data[i * 7 + 5] = Float.floatToRawIntBits(sprite.func_94207_b(vertexUV[1]));
            data[i * 7 + 6] = (n[0] * 127 & 255) | (n[1] * 127 & 255) << 8 | (n[2] * 127 & 255) << 16;
        }
        return new BakedQuad(data, face.tintIndex, side, sprite, shade, DefaultVertexFormats.field_176599_b);
    }
}
