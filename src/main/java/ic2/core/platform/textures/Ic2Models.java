/*
 * After the block atlas is stitched, walks every registered block and item and gives those in the
 * ic2 domain the shared IC2Colors. For any block or item implementing the model interfaces, it
 * builds a BaseModel, calls init() and writes it straight into the client's state-to-model map and
 * the model manager's location map. It also installs mappings on the item model mesher so that
 * stacks resolve to those locations. bake() applies optional camera transforms from getMap(), and
 * the static helpers fetch sprites and vanilla baked models.
 */
package ic2.core.platform.textures;

import com.google.common.collect.ImmutableMap;

import ic2.core.platform.textures.models.BaseModel;
import ic2.core.util.helpers.IC2Colors;
import ic2.core.platform.textures.models.BasicBlockModel;
import ic2.core.platform.textures.models.BasicItemModel;
import ic2.core.platform.textures.models.LayeredBlockModel;
import ic2.core.platform.textures.obj.IAdvancedTexturedItem;
import ic2.core.platform.textures.obj.IColorEffectedTexture;
import ic2.core.platform.textures.obj.ICustomItemCameraTransform;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.platform.textures.obj.ICustomModeledItem;
import ic2.core.platform.textures.obj.ILayeredBlockModel;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.platform.textures.obj.ITexturedBlock;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.model.Variant;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The mod's code-built models: once the sprites are stitched, every block and item that names its
 * model gets it baked into the client's model stores, and every block and item of the mod gets the
 * mod's colours (IC2Colors). Also helpers for sprites, vanilla models and
 * their camera transforms.
 */
@SideOnly(Side.CLIENT)
public class Ic2Models {

    @SubscribeEvent
    public void onTexturesStitched(TextureStitchEvent.Post event) {
        Minecraft mc = Minecraft.func_71410_x();
        // These maps are written directly with put, so a model placed here replaces whatever was
        // stored for the same state or location.
        Map<IBlockState, IBakedModel> blockModels = mc.func_175602_ab().func_175023_a().models;
        ItemModelMesher mesher = mc.func_175599_af().func_175037_a();
        Map<ModelResourceLocation, IBakedModel> models = mesher.func_178083_a().models;
        IC2Colors colors = new IC2Colors();
        // Every registered block is visited, including other mods' blocks. Colours are limited to
        // the ic2 domain, but a model is built for any block that implements one of the
        // interfaces.
        for (Block block : Block.field_149771_c) {
            if (block.getRegistryName().func_110624_b().equals("ic2"))
                mc.func_184125_al().func_186722_a(colors, block);
            // The interfaces are checked in the order custom, layered, textured, so a block
            // implementing several takes the first. Layered blocks use the full list from
            // func_176194_O().func_177619_a() rather than a list they choose.
            List<IBlockState> states = block instanceof ICustomModeledBlock ? ((ICustomModeledBlock) block).getValidModelStates()
                    : block instanceof ILayeredBlockModel ? block.func_176194_O().func_177619_a()
                    : block instanceof ITexturedBlock ? ((ITexturedBlock) block).getValidStates() : null;
            if (states == null)
                continue;
            String name = block.getRegistryName().toString();
            for (IBlockState state : states) {
                // The same order is repeated here, so the final cast to ITexturedBlock is reached
                // only for blocks whose states came from getValidStates().
                BaseModel model = block instanceof ICustomModeledBlock ? ((ICustomModeledBlock) block).getModelFromState(state)
                        : block instanceof ILayeredBlockModel ? new LayeredBlockModel((ILayeredBlockModel) block, state)
                        : new BasicBlockModel((ITexturedBlock) block, state);
                model.init();
                blockModels.put(state, model);
                // The variant is "state" plus the number func_176201_c gives the state; for
                // example, 3 yields ic2:machine_lv#state3 for the block registered as machine_lv.
                // States sharing a number share one location entry, and the last put wins, while
                // the block map keeps each state separately.
                models.put(new ModelResourceLocation(name, "state" + block.func_176201_c(state)), model);
            }
            Item item = Item.func_150898_a(block);
            // Blocks for which func_150898_a returns null get no mapping. For a stack, the lambda
            // finds the state and maps it to the same state-numbered location; a layered block
            // with neither the custom nor the textured interface yields null.
            if (item != null)
                mesher.locations.put(item, stack -> {
                    IBlockState state = block instanceof ICustomModeledBlock ? ((ICustomModeledBlock) block).getStateFromStack(stack)
                            : block instanceof ITexturedBlock ? ((ITexturedBlock) block).getStateFromStack(stack) : null;
                    return state == null ? null : new ModelResourceLocation(name, "state" + block.func_176201_c(state));
                });
        }
        for (Item item : Item.field_150901_e) {
            if (item.getRegistryName().func_110624_b().equals("ic2"))
                mc.getItemColors().func_186730_a(colors, item);
            ICustomModeledItem custom = item instanceof ICustomModeledItem ? (ICustomModeledItem) item : null;
            String name = item.getRegistryName().toString();
            // Each valid meta gets one model: at the item's own location if it is custom,
            // otherwise at variant "inventory" plus the meta, so meta 2 becomes variant
            // inventory2.
            if (item instanceof IStaticTexturedItem)
                for (int meta : ((IStaticTexturedItem) item).getValidVariants()) {
                    ItemStack stack = new ItemStack(item, 1, meta);
                    ModelResourceLocation location = custom != null ? custom.createResourceLocationForStack(stack) : new ModelResourceLocation(name, "inventory" + meta);
                    // The colour flag is simply whether the item implements IColorEffectedTexture.
                    models.put(location, bake(item, meta, new BasicItemModel(((IStaticTexturedItem) item).getTexture(meta), item instanceof IColorEffectedTexture)));
                }
            // Advanced models need both interfaces, since the location comes from the
            // ICustomModeledItem. Each listed stack's damage is the meta passed to bake when it
            // looks up a camera.
            if (custom != null && item instanceof IAdvancedTexturedItem)
                for (ItemStack stack : ((IAdvancedTexturedItem) item).getValidItemTypes())
                    models.put(custom.createResourceLocationForStack(stack), bake(item, stack.func_77960_j(), custom.getModelFromItem(stack)));
            // A custom item resolves every stack through getResourceLocationForStack. A static
            // item uses variant inventory0 when func_77984_f() is true and otherwise its damage,
            // so damage 5 maps to inventory5, which has a model only if 5 was among the valid
            // variants.
            if (custom != null)
                mesher.locations.put(item, custom::getResourceLocationForStack);
            else if (item instanceof IStaticTexturedItem)
                mesher.locations.put(item, stack -> new ModelResourceLocation(name, "inventory" + (stack.func_77984_f() ? 0 : stack.func_77960_j())));
        }
    }

    /** Bakes an item model, with the camera of the model the item names for this meta. */
    static BaseModel bake(Item item, int meta, BaseModel model) {
        // The camera is changed only when the item opts in for this meta. init() comes after
        // setCamera, so the camera is in place before the model initialises.
        if (item instanceof ICustomItemCameraTransform && ((ICustomItemCameraTransform) item).hasCustomTransform(meta))
            model.setCamera(getMap(((ICustomItemCameraTransform) item).getCustomTransform(meta)));
        model.init();
        return model;
    }

    /** The sprite, or the atlas' missing sprite for null. */
    public static TextureAtlasSprite getIconSafe(@Nullable TextureAtlasSprite sprite) {
        return sprite != null ? sprite : Minecraft.func_71410_x().func_147117_R().func_174944_f();
    }

    /** The baked vanilla model a blockstate variant names (its location, variant "normal"); null when none is baked. */
    @Nullable
    public static IBakedModel loadMinecraftModelVariant(Variant variant) {
        ModelManager manager = Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178083_a();
        // The location from the variant's func_188046_a() becomes the key, with variant normal.
        // The models map is read directly, so only models that are already baked can be found.
        return manager.models.get(new ModelResourceLocation(variant.func_188046_a().toString(), "normal"));
    }

    /**
     * The camera transforms of a vanilla model, per view: no model file is read, so every view keeps
     * the identity.
     */
    public static ImmutableMap<TransformType, TRSRTransformation> getMap(ResourceLocation location) {
        // Each TransformType value is put once, so the builder never sees a duplicate key.
        ImmutableMap.Builder<TransformType, TRSRTransformation> map = ImmutableMap.builder();
        for (TransformType type : TransformType.values())
            map.put(type, TRSRTransformation.identity());
        return map.build();
    }
}
