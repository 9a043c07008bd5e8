/*
 * Subclasses fill their quads in init(), while the particle sprite and camera map are set from
 * outside and read back. The camera map starts as the transforms of the vanilla generated item
 * model. func_177552_f and func_188617_f return fixed library fields rather than anything held
 * here.
 */
package ic2.core.platform.textures.models;

import com.google.common.collect.ImmutableMap;

import ic2.core.platform.textures.Ic2Models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.vecmath.Vector3f;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.client.model.IPerspectiveAwareModel;
import net.minecraftforge.common.model.TRSRTransformation;

/**
 * The base of the mod's code-built models: init() bakes the quads (on model bake), the rest holds
 * the particle sprite, the camera transforms and the helpers the models bake with.
 */
public abstract class BaseModel implements IPerspectiveAwareModel {

    /**
     * One bakery is shared by every model instance, and getBakery hands it out.
     */
    static final FaceBakery bakery = new FaceBakery();
    /**
     * Null until setParticalTexture is called; func_177554_e returns it as is.
     */
    TextureAtlasSprite particle;
    /**
     * Looked up once for each model at construction; setCamera replaces it.
     */
    ImmutableMap<TransformType, TRSRTransformation> camera = Ic2Models.getMap(new ResourceLocation("minecraft:models/item/generated"));

    public abstract void init();

    public void setParticalTexture(TextureAtlasSprite sprite) {
        this.particle = sprite;
    }

    public TextureAtlasSprite func_177554_e() {
        return this.particle;
    }

    public void setCamera(ImmutableMap<TransformType, TRSRTransformation> camera) {
        this.camera = camera;
    }

    public ImmutableMap<TransformType, TRSRTransformation> getCamera() {
        return this.camera;
    }

    /**
     * The camera map is kept apart from this, and this returns the same ItemCameraTransforms field
     * whatever the map holds.
     */
    public ItemCameraTransforms func_177552_f() {
        return ItemCameraTransforms.field_178357_a;
    }

    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }

    public FaceBakery getBakery() {
        return bakery;
    }

    /** The box's lower corner in model units (0 to 16). */
    public Vector3f getMinBox(EnumFacing side, AxisAlignedBB box) {
        // Box values are fractions of a block, so times 16 gives model units: a box from 0.25 to
        // 0.75 gives 4 to 12.
        return new Vector3f((float) box.field_72340_a * 16, (float) box.field_72338_b * 16, (float) box.field_72339_c * 16);
    }

    /** The box's upper corner in model units (0 to 16). */
    public Vector3f getMaxBox(EnumFacing side, AxisAlignedBB box) {
        return new Vector3f((float) box.field_72336_d * 16, (float) box.field_72337_e * 16, (float) box.field_72334_f * 16);
    }

    public List<BakedQuad>[] createList(int size) {
        // A generic array can't be created directly, so a raw List array is made and each slot
        // gets its own ArrayList; size 0 gives an empty array.
        List<BakedQuad>[] list = new List[size];
        for (int i = 0; i < size; i++)
            list[i] = new ArrayList<>();
        return list;
    }

    public List<BakedQuad> getEmptyList() {
        // This is a shared immutable list, so callers must not add to it.
        return Collections.emptyList();
    }
}
