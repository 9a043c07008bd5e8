/*
 * Item model that shows a fluid's still texture as a flat item. init builds one quad list per
 * fluid registry ID, and onUpdate picks the list for the fluid named by the stack before
 * rendering. The chosen index lives in one field, so the quads returned depend on the last
 * onUpdate call. init must run before quads are requested, since the array is created there.
 */
package ic2.core.item.render.model;

import com.google.common.base.Optional;

import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.platform.textures.helpers.TextureOverrideList;
import ic2.core.platform.textures.models.BaseModel;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.IPerspectiveAwareModel;
import net.minecraftforge.client.model.ItemLayerModel;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.apache.commons.lang3.tuple.Pair;

public class FluidModel extends BaseModel implements TextureOverrideList.IModelUpdate {

    /**
     * Indexed by fluid registry ID; slot 0 also receives water quads, which onUpdate selects when
     * the stack carries no fluid.
     */
    List<BakedQuad>[] fluidModels;
    int currentModel = 0;

    public FluidModel() {
        super();
        setParticalTexture(getMap().func_174944_f());
    }

    @Override
    public void init() {
        // The size is the highest ID plus one so that ID is a valid index; a maximum ID of 5 gives
        // slots 0 to 5.
        this.fluidModels = createList( FluidRegistry.getMaxID() + 1);
        fluidModels[0].addAll(createTextures(FluidRegistry.WATER));
        for (Map.Entry<Fluid, Integer> entry : FluidRegistry.getRegisteredFluidIDs().entrySet()) 
            this.fluidModels[entry.getValue()].addAll(createTextures(entry.getKey()));
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // Only general quad requests, with no state and no side, get the fluid; face-specific
        // requests get an empty list.
        if (state == null && side == null)
            return this.fluidModels[currentModel];
        return getEmptyList();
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

    @Override
    public ItemOverrideList func_188617_f() {
        // A new override list each call, wrapping this model so it can call onUpdate with the
        // rendered stack.
        return  new TextureOverrideList(this);
    }

    @Override
    public void onUpdate(ItemStack stack) {
        FluidStack fluid = ItemDisplayIcon.getFluidStack(stack);
        if (fluid == null) {
            // No fluid resets to slot 0, the water quads.
            currentModel = 0;
            return;
        }
        currentModel = FluidRegistry.getFluidID(fluid.getFluid());
    }

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        return IPerspectiveAwareModel.MapWrapper.handlePerspective(this, getCamera(), cameraTransformType);
    }
    
    public List<BakedQuad> createTextures(Fluid fluid) {
        // A flat layer with tint index 0, built from the fluid sprite using this model's FIXED
        // camera transform.
        return ItemLayerModel.getQuadsForSprite(0, getTexture(fluid), DefaultVertexFormats.field_176599_b, Optional.of(getCamera().get(ItemCameraTransforms.TransformType.FIXED)));
    }
    
    public TextureMap getMap() {
        return Minecraft.func_71410_x().func_147117_R();
    }

    public TextureAtlasSprite getTexture(Fluid fluid) {
        // Null falls back to water, so a sprite is always looked up.
        if (fluid == null)
            fluid = FluidRegistry.WATER;
        // The sprite is found in the texture map by the string form of the fluid's still-texture
        // location.
        return getMap().func_110572_b(fluid.getStill().toString());
    }

}
