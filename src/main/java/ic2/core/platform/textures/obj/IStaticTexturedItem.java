package ic2.core.platform.textures.obj;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * An item drawn flat from one sprite per meta (a BasicItemModel for each valid variant).
 */
public interface IStaticTexturedItem {
    /**
     * Each listed meta gets its own model under "inventory" + meta.
     */
    List<Integer> getValidVariants();

    @SideOnly(Side.CLIENT)
    TextureAtlasSprite getTexture(int meta);
}
