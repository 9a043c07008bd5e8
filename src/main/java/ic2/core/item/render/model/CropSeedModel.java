/*
 * Item model that draws nothing itself. Through its override list, it swaps in the model the item
 * mesher holds for a stored display stack. The constructor copies the stack, and the shared
 * CropOverride looks it up each time the item is rendered. Perspective transforms come from
 * BaseModel's camera table. If the client's item renderer is not available, the override falls
 * back to the default handling.
 */
package ic2.core.item.render.model;

import ic2.core.platform.textures.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.client.model.IPerspectiveAwareModel;

import org.apache.commons.lang3.tuple.Pair;

public class CropSeedModel extends BaseModel {

    /**
     * A copy taken in the constructor, so later changes to the caller's stack do not change what
     * is shown.
     */
    ItemStack display;

    public CropSeedModel(ItemStack item) {
        this.display = item.func_77946_l();
    }

    @Override
    public void init() {
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // No quads of its own; what appears on screen comes from the model the override returns.
        return getEmptyList();
    }

    @Override
    public ItemOverrideList func_188617_f() {
        // One instance is shared by every CropSeedModel; it needs no per-model state because the
        // model is passed in to handleItemState.
        return CropOverride.instance;
    }

    public boolean func_177555_b() {
        return true;
    }

    public boolean func_177556_c() {
        return false;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType type) {
        return IPerspectiveAwareModel.MapWrapper.handlePerspective(this, getCamera(), type);
    }

    private ItemModelMesher getMesher() {
        RenderItem item = Minecraft.func_71410_x().func_175599_af();
        // A null renderer yields a null mesher, which the override treats as having no
        // replacement.
        if (item == null)
            return null;
        return item.func_175037_a();
    }

    public static class CropOverride extends ItemOverrideList {

        public static CropOverride instance = new CropOverride();

        public CropOverride() {
            // An empty rule list, so only the handleItemState override decides the model.
            super(new ArrayList<>());
        }

        @Override
        public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world,
                EntityLivingBase entity) {
            // Models of any other type go straight to the default handling.
            if (originalModel instanceof CropSeedModel) {
                CropSeedModel model = (CropSeedModel) originalModel;
                ItemModelMesher mesher = model.getMesher();
                if (mesher != null) 
                    return mesher.func_178089_a(model.display);
            }
            return super.handleItemState(originalModel, stack, world, entity);
        }
    }
}
