/*
 * Builds an item model for ItemElectricToolObscurator stacks that draws the item's flat sprite
 * and, when the stack carries a block, adds a front and back copy of that block's face. init pairs
 * each model with a GUI companion that keeps only the south-facing sprite quads, and
 * handlePerspective switches between the two by transform type. onUpdate turns the stack's block
 * data into a RenderEntry key, gets the extra quads from a static cache with a recency list, and
 * rebuilds the render lists of both models. init must run before onUpdate, because it creates the
 * companion and clears the shared cache.
 */
package ic2.core.item.render.model;

import com.google.common.base.Optional;

import ic2.core.item.tool.electric.ItemElectricToolObscurator;
import ic2.core.platform.textures.helpers.TextureOverrideList;
import ic2.core.platform.textures.helpers.TextureShaper;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.util.helpers.ToolHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.vecmath.Matrix4f;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.IPerspectiveAwareModel;
import net.minecraftforge.client.model.ItemLayerModel;

import org.apache.commons.lang3.tuple.Pair;

public class ObscuratorModel extends BaseModel implements TextureOverrideList.IModelUpdate {

    /**
     * Shared by every instance; it maps a key to its generated quads. lastUsed holds the same keys
     * ordered from least to most recently used, with the oldest at the head.
     */
    static Map<RenderEntry, List<BakedQuad>> quadStorage = new HashMap();
    static LinkedList<RenderEntry> lastUsed = new LinkedList();

    ItemElectricToolObscurator item;
    /**
     * The model and its companion point at each other, so an update on either one refreshes both.
     */
    ObscuratorModel other;
    /**
     * True only on the companion built in init; it decides which way handlePerspective switches.
     */
    boolean gui;

    public ObscuratorModel(TextureAtlasSprite particle, ItemElectricToolObscurator item) {
        this.setParticalTexture(particle);
        this.item = item;
    }

    @Override
    public void init() {
        this.gui = false;
        // The companion's own init is never run, so its links and quads are set here directly.
        this.other = new ObscuratorModel(this.func_177554_e(), this.item);
        this.other.gui = true;
        this.other.other = this;
        this.baseQuads.addAll(ItemLayerModel.getQuadsForSprite(-1, this.func_177554_e(), DefaultVertexFormats.field_176599_b, Optional.of(this.getCamera().get(TransformType.FIXED))));
        // The companion keeps only the south-facing sprite quads; the block quads added later are
        // shared by both models.
        for (BakedQuad quad : baseQuads) if (quad.func_178210_d() == EnumFacing.SOUTH) other.baseQuads.add(quad);
        this.renderQuads.addAll(this.baseQuads);
        this.other.renderQuads.addAll(this.other.baseQuads);
        // Clearing these means the next stack that has a block always misses lastEntry and the
        // cache, and rebuilds against the current state.
        this.lastEntry = null;
        quadStorage.clear();
        lastUsed.clear();
    }

    List<BakedQuad> renderQuads = new ArrayList();
    List<BakedQuad> baseQuads = new ArrayList();

    @Override
    public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
        // All quads are handed out as general quads when side is null; any request for a specific
        // face gets the empty list.
        if (side == null) return renderQuads;
        return this.getEmptyList();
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
        // A new override list is made on each call, with this model given as its update target.
        return new TextureOverrideList(this);
    }

    /**
     * Key of the block quads now held in renderQuads, or null when only the base quads are shown.
     */
    RenderEntry lastEntry;

    @Override
    public void onUpdate(ItemStack stack) {
        if (this.item.hasBlock(stack)) {
            RenderEntry entry = new RenderEntry(this.item, stack);
            // If the key matches the last one, renderQuads already holds the right quads and
            // nothing is rebuilt.
            if (this.lastEntry == null || !this.lastEntry.equals(entry)) {
                this.lastEntry = entry;
                List<BakedQuad> quads = quadStorage.get(entry);
                if (quads == null) {
                    quads = this.createQuads(entry);
                    quadStorage.put(entry, quads);
                    // The size check runs before the new key joins lastUsed, so the cache settles
                    // at 151 keys: with 151 listed, a miss evicts the head and then appends the
                    // new key, which brings the list back to 151.
                    if (this.lastUsed.size() > 150) quadStorage.remove(this.lastUsed.remove());
                }
                // This moves the key to the tail as most recently used; remove matches by equals,
                // so a cache hit is found wherever it sits in the list.
                this.lastUsed.remove(entry);
                this.lastUsed.add(entry);
                // New lists are used instead of clearing, so a list returned earlier by
                // func_188616_a is left as it was.
                this.renderQuads = new ArrayList();
                this.renderQuads.addAll(this.baseQuads);
                this.renderQuads.addAll(quads);
                this.other.renderQuads = new ArrayList();
                this.other.renderQuads.addAll(this.other.baseQuads);
                this.other.renderQuads.addAll(quads);
            }
        } else if (this.lastEntry != null) {
            this.lastEntry = null;
            this.renderQuads = new ArrayList();
            this.renderQuads.addAll(this.baseQuads);
            this.other.renderQuads = new ArrayList();
            this.other.renderQuads.addAll(this.other.baseQuads);
        }
    }

    /**
     * The two offsets add up to 1 and sit 0.031375 on either side of 0.5, so the north and south
     * copies mirror each other about the middle depth.
     */
    private static final float North_Z_Offset = 0.468625F;
    private static final float South_Z_Offset = 0.531375F;

    /**
     * Gets the baked model for the entry's model state, asks it for the render state's quads on
     * the entry's side, and reshapes each one twice through TextureShaper with that quad's sprite.
     * colorState counts source quads: with three sources where only the second returns true from
     * func_178212_b, the six results carry -1, -1, 1, 1, -1, -1 as tint index.
     */
    private List<BakedQuad> createQuads(RenderEntry entry) {
        IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(entry.model);
        List<BakedQuad> quads = model.func_188616_a(entry.render, entry.side, 0L);
        // The method returns a new list here, so the cache always holds a list that this class
        // owns.
        if (quads.isEmpty()) return new ArrayList();
        List<BakedQuad> result = new ArrayList(20);
        int colorState = 0;
        for (BakedQuad quad : quads) {
            BakedQuad shaped = TextureShaper.genQuad(DefaultVertexFormats.field_176599_b,
                    this.getCamera().get(TransformType.FIXED), 2, 2, 10, 10, ObscuratorModel.North_Z_Offset,
                    quad.func_187508_a(), EnumFacing.NORTH, -1);
            result.add(new BakedQuad(shaped.func_178209_a(), quad.func_178212_b() ? colorState : -1, shaped.func_178210_d(),
                    shaped.func_187508_a(), shaped.shouldApplyDiffuseLighting(), shaped.getFormat()));
            shaped = TextureShaper.genQuad(DefaultVertexFormats.field_176599_b,
                    this.getCamera().get(TransformType.FIXED), 2, 2, 10, 10, ObscuratorModel.South_Z_Offset,
                    quad.func_187508_a(), EnumFacing.SOUTH, -1);
            result.add(new BakedQuad(shaped.func_178209_a(), quad.func_178212_b() ? colorState : -1, shaped.func_178210_d(),
                    shaped.func_187508_a(), shaped.shouldApplyDiffuseLighting(), shaped.getFormat()));
            colorState++;
        }
        return result;
    }

    /**
     * On a GUI transform, a non-GUI model whose camera gives no matrix hands over to its
     * companion. On any other transform, the GUI companion hands back to its partner, passing
     * along the matrix from the camera map.
     */
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(TransformType cameraTransformType) {
        Pair<? extends IBakedModel, Matrix4f> pair = IPerspectiveAwareModel.MapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType);
        if (cameraTransformType == TransformType.GUI && !this.gui && pair.getRight() == null) return Pair.of(this.other, null);
        else if (cameraTransformType != TransformType.GUI && this.gui) return Pair.of(this.other, pair.getRight());
        return pair;
    }

    /**
     * Cache key made of the side plus the two block states parsed from the stack. The hash is
     * computed once from the same three fields that equals compares, so equal keys always hash
     * alike.
     */
    public static class RenderEntry {

        IBlockState model, render;
        EnumFacing side;
        int hash;

        public RenderEntry(ItemElectricToolObscurator tool, ItemStack stack) {
            Block block = tool.getBlock(stack);
            this.model = ToolHelper.stringToBlockState(block, tool.getModelState(stack));
            this.render = ToolHelper.stringToBlockState(block, tool.getRenderState(stack));
            this.side = tool.getSide(stack);
            this.hash = Objects.hash(this.side, this.model, this.render);
        }

        @Override
        public int hashCode() {
            return this.hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof RenderEntry) {
                RenderEntry entry = (RenderEntry) obj;
                return this.side == entry.side
                        && Objects.equals(this.model, entry.model)
                        && Objects.equals(this.render, entry.render);
            }
            return false;
        }
    }
}
