/*
 * Item model that draws no quads of its own; it takes its camera transforms from the minecraft
 * shield or shield_blocking item model, chosen by the blocking flag. Its override list swaps in
 * another registered model while the given stack is the one being used. setOther must be called
 * before the override list is requested, because a null location turns off the swap.
 */
package ic2.core.item.render.model;

import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.IPerspectiveAwareModel;

import org.apache.commons.lang3.tuple.Pair;

public class ShieldModel extends BaseModel {

    ModelResourceLocation location;
    /**
     * Chooses which camera transform file init loads.
     */
    boolean blocking;

    public ShieldModel(boolean isBlocking) {
        this.blocking = isBlocking;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ShieldModel setOther(ModelResourceLocation location) {
        this.location = location;
        return this;
    }

    @Override
    public void init() {
        this.setCamera(Ic2Models.getMap(new ResourceLocation("minecraft:models/item/" + (this.blocking ? "shield_blocking" : "shield"))));
    }

    @Override
    public ItemOverrideList func_188617_f() {
        // A new list is built on each call from the current location, so a later setOther takes
        // effect on the next request.
        return new ShieldOverrideList(this.location);
    }

    public static class ShieldOverrideList extends ItemOverrideList {

        ModelResourceLocation model;

        public ShieldOverrideList(ModelResourceLocation location) {
            super(new ArrayList());
            this.model = location;
        }

        @Override
        public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity) {
            // The stack is compared by identity, so only the exact stack in use triggers the swap,
            // not an equal copy of it.
            if (this.model != null && entity != null && entity.func_184587_cr() && entity.func_184607_cu() == stack) {
                // The model is looked up by location through the model manager that sits behind
                // the item renderer.
                return Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178083_a().func_174953_a(this.model);
            }
            return super.handleItemState(originalModel, stack, world, entity);
        }
    }

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(TransformType cameraTransformType) {
        // Always returns itself and takes only the matrix from the camera map for the requested
        // transform.
        return Pair.of(this, IPerspectiveAwareModel.MapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType).getRight());
    }

    @Override
    public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
        // No quads are returned for any side or state.
        return this.getEmptyList();
    }

    public boolean func_177555_b() {
        return true;
    }

    public boolean func_177556_c() {
        return true;
    }

    @Override
    public boolean func_188618_c() {
        return true;
    }
}
