// Stand-in for Minecraft 1.10.2 with Forge: ModelManager, the baked models by location (filled by whoever bakes), and the missing model.
package net.minecraft.client.renderer.block.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.EnumFacing;

public class ModelManager {
    public final Map<ModelResourceLocation, IBakedModel> models = new HashMap<>();
    private final IBakedModel missing;

    public ModelManager(TextureMap textures) {
        TextureAtlasSprite sprite = textures.func_174944_f();
        this.missing = new IBakedModel() {
            public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
                // The missing model here has no quads, unlike the game's missing model, which is a
                // cube drawn with the missing texture.
                return Collections.emptyList();
            }

            public boolean func_177555_b() {
                return false;
            }

            public boolean func_177556_c() {
                return true;
            }

            public boolean func_188618_c() {
                return false;
            }

            public TextureAtlasSprite func_177554_e() {
                return sprite;
            }

            public ItemCameraTransforms func_177552_f() {
                return ItemCameraTransforms.field_178357_a;
            }

            public ItemOverrideList func_188617_f() {
                return ItemOverrideList.field_188022_a;
            }
        };
    }

    public IBakedModel func_174951_a() {
        return this.missing;
    }

    public IBakedModel func_174953_a(ModelResourceLocation location) {
        IBakedModel model = this.models.get(location);
        return model == null ? this.missing : model;
    }
}
