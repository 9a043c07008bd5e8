/*
 * Wraps a model loaded from a Variant that subclasses supply. init loads it through
 * Ic2Models.loadMinecraftModelVariant, and func_188616_a forwards every quad request to it.
 * VariantModel is the plain subclass that holds a fixed Variant.
 */
package ic2.core.platform.textures.models;

import ic2.core.platform.textures.Ic2Models;

import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.Variant;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.IPerspectiveAwareModel;

import org.apache.commons.lang3.tuple.Pair;

public abstract class VariantModelBase extends BaseModel {

    /**
     * This is null before init and whenever loading returns null; lookups then yield the empty
     * list.
     */
    IBakedModel model;

    @Override
    public void init() {
        this.model = Ic2Models.loadMinecraftModelVariant(this.getVariant());
    }

    public abstract Variant getVariant();

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // State, side and rand are forwarded unchanged.
        return this.model != null ? this.model.func_188616_a(state, side, rand) : this.getEmptyList();
    }

    public boolean func_177555_b() {
        return true;
    }

    public boolean func_177556_c() {
        return true;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        // The transform comes from this wrapper's own camera transforms, not the loaded model's.
        return Pair.of(this, IPerspectiveAwareModel.MapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType).getRight());
    }

    public static class VariantModel extends VariantModelBase {

        /**
         * Set once in the constructor and returned by getVariant, which init reads.
         */
        Variant variant;

        public VariantModel(Variant variant) {
            this.variant = variant;
        }

        @Override
        public Variant getVariant() {
            return variant;
        }
    }
}
