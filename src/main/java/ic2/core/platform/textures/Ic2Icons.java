package ic2.core.platform.textures;

import ic2.core.IC2;
import ic2.core.fluid.IC2Fluid;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The mod's sprites, handed to each module on texture load. Each sprite sheet is cut into a grid
 * of 16 sprites a row; sprite i of sheet s stands in the block atlas as "ic2:sprites/s/i".
 */
@SideOnly(Side.CLIENT)
public class Ic2Icons {
    /**
     * Rows of each sheet. The sheets named after a block or item are placeholders for art the mod does not have yet: the
     * machine blocks' (six sprites a meta, one per side), the meta items' (one a variant) and the other blocks' and items'.
     */
    static final String[] sheets = { "b0", "16", "bc", "16", "bcable", "18", "i0", "16", "i1", "16", "i2", "16", "slots", "16",
            "machine_lv", "6", "machine_lv2", "6", "machine_mv", "6", "machine_hv", "6", "generator", "6", "personal", "6", "meta", "8",
            "quantum", "1", "iron_fence", "1", "dynamite", "1", "rubber_wood", "1", "rubber_leaves", "1", "cable", "1", "luminator", "1",
            "reinforced_stone", "1", "no_use", "1" };
    /**
     * Filled by loadSprites and keyed by sheet name. A later stitch replaces each sheet's array.
     */
    static final Map<String, TextureAtlasSprite[]> textures = new HashMap<>();

    /** Before the atlas is stitched: the mod's sprites, then the modules' and the fluids'. */
    @SubscribeEvent
    public void onTextureStitch(TextureStitchEvent.Pre event) {
        this.loadSprites(event.getMap());
        // Runs after the mod's own sheets are in place, so they can be read through getTextures
        // when the modules are handed this.
        IC2.loader.onTextureLoad(this);
        IC2Fluid.loadFluids(event.getMap());
    }

    /** The sprites of every sheet registered in the atlas. */
    public void loadSprites(TextureMap map) {
        // The sheets array alternates name and row count, so the step is 2 and the length must
        // stay even. For example, "machine_lv", "6" gives 16 * 6 = 96 sprites, indices 0 to 95.
        for (int i = 0; i < sheets.length; i += 2) {
            // parseInt throws when a row count is not a number.
            TextureAtlasSprite[] sprites = new TextureAtlasSprite[16 * Integer.parseInt(sheets[i + 1])];
            for (int j = 0; j < sprites.length; j++)
                sprites[j] = map.func_174942_a(new ResourceLocation("ic2", "sprites/" + sheets[i] + "/" + j));
            textures.put(sheets[i], sprites);
        }
    }

    /** The sprites of a sheet, by index; null before the textures are loaded and for an unknown sheet. */
    public static TextureAtlasSprite[] getTextures(String sheet) {
        return textures.get(sheet);
    }
}
