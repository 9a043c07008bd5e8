/*
 * Bakes block models for test blocks and checks the quads they give back. BasicBlockModel is built
 * for a block that gives per-side sprites, a custom UV on one face and an optional turn;
 * LayeredBlockModel for a block with two layers. TileModel and VariantModel are checked on their
 * own, the latter fetching an already baked model by its location. Every model must have init
 * called before its quads are read, and the sprites come from the "b0" sheet once the mod has
 * booted.
 */
package ic2.core.platform.textures;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.platform.textures.models.BasicBlockModel;
import ic2.core.platform.textures.models.LayeredBlockModel;
import ic2.core.platform.textures.models.TileModel;
import ic2.core.platform.textures.models.VariantModelBase;
import ic2.core.platform.textures.obj.IBlockTextureModifier;
import ic2.core.platform.textures.obj.IColorEffectedTexture;
import ic2.core.platform.textures.obj.IFacingBlock;
import ic2.core.platform.textures.obj.ILayeredBlockModel;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.helpers.BlockStateContainerIC2;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.block.model.Variant;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlockModelsClientModsTest {

    /**
     * Filled in once before any test and read by both test blocks through these static fields.
     */
    static TextureAtlasSprite side, top;

    @BeforeAll
    static void start() {
        StandInServer.boot();
        side = Ic2Icons.getTextures("b0")[44];
        top = Ic2Icons.getTextures("b0")[28];
    }

    /** A textured test block: sides and top differ; tinted, with part of the south texture, optionally turned. */
    static class Textured extends Block implements ITexturedBlock, IFacingBlock, IColorEffectedTexture, IBlockTextureModifier {
        /**
         * Null means no rotation; a test sets it and then builds a new model to bake the turned
         * block.
         */
        EnumFacing facing;

        Textured() {
            super(Material.field_151576_e);
        }

        public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
            return field_185505_j;
        }

        public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
            // Horizontal faces get the side sprite and UP the top sprite; DOWN gets null, and the
            // model then uses the atlas sprite that the first test compares with.
            return side.func_176740_k().func_176722_c() ? BlockModelsClientModsTest.side : side == EnumFacing.UP ? top : null;
        }

        public TextureAtlasSprite getParticleTexture(IBlockState state) {
            return top;
        }

        public List<IBlockState> getValidStates() {
            return func_176194_O().func_177619_a();
        }

        public IBlockState getStateFromStack(ItemStack stack) {
            return func_176223_P();
        }

        public boolean hasRotation(IBlockState state) {
            return facing != null;
        }

        public EnumFacing getRotation(IBlockState state) {
            return facing;
        }

        public boolean hasTextureRotation(IBlockState state, EnumFacing side) {
            return false;
        }

        public int getTextureRotation(IBlockState state, EnumFacing side) {
            return 0;
        }

        public boolean hasCustomTextureUV(IBlockState state, EnumFacing side) {
            return side == EnumFacing.SOUTH;
        }

        public float[] getCustomTextureUV(IBlockState state, EnumFacing side) {
            // u and v from 0 to 8 of the 16-unit texture, which is its upper left quarter.
            return new float[] { 0, 0, 8, 8 };
        }
    }

    static float at(BakedQuad quad, int index) {
        // Vertex data is stored as ints; this reads one entry back as the float it holds.
        return Float.intBitsToFloat(quad.func_178209_a()[index]);
    }

    @Test
    void aFullCubeBakesOneQuadPerSideFromTheStitchedSprites() {
        Textured block = new Textured();
        BasicBlockModel model = new BasicBlockModel(block, block.func_176223_P());
        model.init();
        assertSame(top, model.func_177554_e());
        for (EnumFacing face : EnumFacing.field_82609_l) {
            // Each of the six faces yields exactly one quad, facing that way.
            List<BakedQuad> quads = model.func_188616_a(null, face, 0);
            assertEquals(1, quads.size());
            assertEquals(face, quads.get(0).func_178210_d());
            assertEquals(0, quads.get(0).func_178211_c());
        }
        // With no face given there are no quads.
        assertTrue(model.func_188616_a(null, null, 0).isEmpty());
        assertSame(Minecraft.func_71410_x().func_147117_R().func_174944_f(), model.func_188616_a(null, EnumFacing.DOWN, 0).get(0).func_187508_a());
        assertSame(top, model.func_188616_a(null, EnumFacing.UP, 0).get(0).func_187508_a());
        // the south face shows the texture's upper left quarter
        BakedQuad south = model.func_188616_a(null, EnumFacing.SOUTH, 0).get(0);
        // This vertex's u is the sprite's u at 8, the right edge of the quarter.
        assertEquals(side.func_94214_a(8), at(south, 18), 1e-6);

        // turned east: only the top and bottom faces turn with the block
        block.facing = EnumFacing.EAST;
        // The first model keeps the quads it baked before the turn, so it serves as the unturned
        // reference.
        BasicBlockModel turned = new BasicBlockModel(block, block.func_176223_P());
        turned.init();
        assertNotEquals(at(model.func_188616_a(null, EnumFacing.UP, 0).get(0), 0), at(turned.func_188616_a(null, EnumFacing.UP, 0).get(0), 0));
        assertArrayEquals(model.func_188616_a(null, EnumFacing.NORTH, 0).get(0).func_178209_a(), turned.func_188616_a(null, EnumFacing.NORTH, 0).get(0).func_178209_a());
    }

    static class Layered extends Block implements ILayeredBlockModel {
        Layered() {
            super(Material.field_151576_e);
        }

        public int getLayers(IBlockState state) {
            // Two layers: layer 0 shows the side sprite and layer 1 the top sprite.
            return 2;
        }

        public TextureAtlasSprite getParticleTexture(IBlockState state) {
            return top;
        }

        public AxisAlignedBB getRenderBox(IBlockState state, int layer) {
            return field_185505_j;
        }

        public TextureAtlasSprite getLayerTexture(IBlockState state, EnumFacing facing, int layer) {
            return layer == 0 ? side : top;
        }
    }

    @Test
    void aLayeredModelShowsTheLayerItsStateCarries() {
        Layered block = new Layered();
        LayeredBlockModel model = new LayeredBlockModel(block, block.func_176223_P());
        model.init();
        // A state that carries 1 selects layer 1; the plain default state and a null state both
        // fall back to layer 0.
        IBlockState layerOne = new BlockStateContainerIC2.IC2BlockState(block.func_176223_P(), 1);
        assertSame(top, model.func_188616_a(layerOne, EnumFacing.NORTH, 0).get(0).func_187508_a());
        assertSame(side, model.func_188616_a(block.func_176223_P(), EnumFacing.NORTH, 0).get(0).func_187508_a());
        assertSame(side, model.func_188616_a(null, EnumFacing.UP, 0).get(0).func_187508_a());
        // As with the basic model, no face means no quads.
        assertTrue(model.func_188616_a(layerOne, null, 0).isEmpty());
    }

    @Test
    void tileAndVariantModels() {
        TileModel tile = new TileModel(top);
        tile.init();
        // A tile model built from a single sprite has no quads without a face.
        assertTrue(tile.func_188616_a(null, null, 0).isEmpty());
        assertTrue(tile.func_188618_c());

        Textured block = new Textured();
        BasicBlockModel stone = new BasicBlockModel(block, block.func_176223_P());
        stone.init();
        // The baked test model is put straight into the model manager's map under
        // "minecraft:block/test_stone" with the variant "normal", which is what the variant below
        // looks up.
        Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178083_a().models.put(new ModelResourceLocation("minecraft:block/test_stone", "normal"), stone);
        VariantModelBase.VariantModel variant = new VariantModelBase.VariantModel(new Variant(new ResourceLocation("minecraft:block/test_stone"), ModelRotation.X0_Y0, false, 1));
        variant.init();
        // The variant hands back the very list of the model it found, not a copy.
        assertSame(stone.func_188616_a(null, EnumFacing.UP, 0), variant.func_188616_a(null, EnumFacing.UP, 0));
        VariantModelBase.VariantModel missing = new VariantModelBase.VariantModel(new Variant(new ResourceLocation("minecraft:block/none"), ModelRotation.X0_Y0, false, 1));
        missing.init();
        // An unknown location gives an empty list instead of an error.
        assertTrue(missing.func_188616_a(null, EnumFacing.UP, 0).isEmpty());
    }
}
