// Stand-in for Minecraft 1.10.2 with Forge: TextureMap, the block atlas. Each sprite gets its own cell of a 64 x 64 grid; unknown names give the missing sprite.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    private final Map<String, TextureAtlasSprite> sprites = new HashMap<>();
    private final TextureAtlasSprite missing = this.place("missingno", new TextureAtlasSprite("missingno"));

    private TextureAtlasSprite place(String name, TextureAtlasSprite sprite) {
        int cell = this.sprites.size();
        sprite.minU = (cell % 64) / 64F;
        sprite.maxU = sprite.minU + 1 / 64F;
        sprite.minV = (cell / 64) / 64F;
        sprite.maxV = sprite.minV + 1 / 64F;
        this.sprites.put(name, sprite);
        return sprite;
    }

    public TextureAtlasSprite func_110572_b(String iconName) {
        TextureAtlasSprite sprite = this.sprites.get(iconName);
        return sprite == null ? this.missing : sprite;
    }

    public TextureAtlasSprite func_174944_f() {
        return this.missing;
    }

    /** Registers a sprite by its location, or hands back the one already there. */
    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        TextureAtlasSprite sprite = this.sprites.get(location.toString());
        return sprite != null ? sprite : this.place(location.toString(), new TextureAtlasSprite(location.toString()));
    }

    /** False, and nothing changes, when the name is taken. */
    public boolean setTextureEntry(String name, TextureAtlasSprite entry) {
        if (this.sprites.containsKey(name)) return false;
        this.place(name, entry);
        return true;
    }
}
