// Stand-in for Minecraft 1.10.2 with Forge: TextureAtlasSprite, a placeholder sprite with its name and its place (uv) on the atlas; no pixels.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;
    float minU, maxU = 1, minV, maxV = 1;

    protected TextureAtlasSprite(String spriteName) {
        this.iconName = spriteName;
    }

    /** u in sprite pixels (0 to 16) to atlas u. */
    public float func_94214_a(double u) {
        return (float) (this.minU + (this.maxU - this.minU) * u / 16);
    }

    public float func_94207_b(double v) {
        return (float) (this.minV + (this.maxV - this.minV) * v / 16);
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{" + this.iconName + "}";
    }
}
