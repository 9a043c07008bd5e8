// Stand-in for Minecraft 1.10.2 with Forge: BakedQuad.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

public class BakedQuad {
    protected final int[] vertexData;
    protected final int tintIndex;
    protected final EnumFacing face;
    protected final TextureAtlasSprite sprite;
    protected final boolean applyDiffuseLighting;
    protected final VertexFormat format;

    public BakedQuad(int[] vertexData, int tintIndex, EnumFacing face, TextureAtlasSprite sprite, boolean applyDiffuseLighting, VertexFormat format) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
        this.applyDiffuseLighting = applyDiffuseLighting;
        this.format = format;
    }

    public int[] func_178209_a() {
        return this.vertexData;
    }

    public boolean func_178212_b() {
        return this.tintIndex != -1;
    }

    public int func_178211_c() {
        return this.tintIndex;
    }

    public EnumFacing func_178210_d() {
        return this.face;
    }

    public TextureAtlasSprite func_187508_a() {
        return this.sprite;
    }

    public boolean shouldApplyDiffuseLighting() {
        return this.applyDiffuseLighting;
    }

    public VertexFormat getFormat() {
        return this.format;
    }
}
