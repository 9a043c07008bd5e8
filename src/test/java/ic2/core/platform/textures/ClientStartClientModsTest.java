/*
 * Checks the client side of start-up once the mod has booted: fluid sprites in the block atlas,
 * the baked models of block states and items, and the sprites those models use, taken from the
 * named Ic2Icons sheets. The helper drawn fetches an item's model as the renderer does, first by
 * the stack and then through the model's overrides, so the item checks see the model actually
 * drawn. One test walks every block state and item in the "ic2" namespace and checks that none is
 * given the missing model.
 */
package ic2.core.platform.textures;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import static org.junit.jupiter.api.Assertions.*;

import ic2.core.fluid.IC2Fluid;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.item.render.model.FluidModel;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.models.BasicItemModel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientStartClientModsTest {

    static TextureMap atlas = Minecraft.func_71410_x().func_147117_R();

    @BeforeAll
    static void start() {
        StandInServer.boot();
    }

    @Test
    void theStitchRegistersTheFluidSprites() {
        Fluid woodgas = IC2Fluid.getFluid("woodgas");
        assertEquals("ic2:blocks/fluids/woodgas_still", woodgas.getStill().toString());
        // Still and flowing share one location, and its atlas entry is a FluidIcon.
        assertEquals(woodgas.getStill(), woodgas.getFlowing());
        assertTrue(atlas.func_110572_b(woodgas.getStill().toString()) instanceof IC2Fluid.FluidIcon);
    }

    /** The item's baked model, as the renderer asks for it: by the stack, then through its overrides. */
    static IBakedModel drawn(ItemStack stack) {
        IBakedModel model = Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178089_a(stack);
        // No world or entity is passed, so overrides can only go by the stack.
        return model.func_188617_f().handleItemState(model, stack, null, null);
    }

    @Test
    void eachBlockStateIsBakedAndItsItemDrawnWithTheStateItNames() {
        BlockModelShapes shapes = Minecraft.func_71410_x().func_175602_ab().func_175023_a();
        IBakedModel pipe = shapes.func_178125_b(Ic2States.miningPipe);
        // The mining pipe's state gives six quads when no face is asked for.
        assertEquals(6, pipe.func_188616_a(Ic2States.miningPipe, null, 0).size());
        assertSame(Ic2Icons.getTextures("b0")[35], pipe.func_177554_e());
        IBlockState foam = Ic2States.pixelFoam.func_177230_c().func_176203_a(3);
        assertSame(Ic2Icons.getTextures("b0")[243], shapes.func_178125_b(foam).func_188616_a(foam, EnumFacing.UP, 0).get(0).func_187508_a());
        ItemStack stack = Ic2Items.pixelFoam.func_77946_l();
        stack.func_77964_b(3);
        // The item with damage 3 is drawn with the very model of the block state with meta 3.
        assertSame(shapes.func_178125_b(foam), drawn(stack));
        // a machine: its family's sheet, six sprites a meta, the front north
        IBlockState sawmill = Block.func_149684_b("ic2:machine_lv2").func_176203_a(7);
        // Meta 7 starts at 7 × 6 = 42 on the sheet, so the front sprite is 42 + 2 = 44.
        assertSame(Ic2Icons.getTextures("machine_lv2")[7 * 6 + 2], shapes.func_178125_b(sawmill).func_188616_a(sawmill, EnumFacing.NORTH, 0).get(0).func_187508_a());
        assertSame(shapes.func_178125_b(sawmill), drawn(new ItemStack(Item.func_150898_a(sawmill.func_177230_c()), 1, 7)));
        // rubber wood shows its full resin spot on the east; the leaves are tinted
        IBlockState wood = Ic2States.rubberWood.func_177230_c().func_176203_a(1 | EnumFacing.EAST.func_176736_b() << 1 | 8);
        assertSame(Ic2Icons.getTextures("rubber_wood")[2], shapes.func_178125_b(wood).func_188616_a(wood, EnumFacing.EAST, 0).get(0).func_187508_a());
        assertEquals(0, drawn(Ic2Items.rubberLeaves).func_188616_a(null, null, 0).get(0).func_178211_c());
    }

    @Test
    void everyBlockStateAndItemOfTheModIsBaked() {
        // The model handed out when no baked model exists; every check below must get a different
        // one.
        IBakedModel missing = Minecraft.func_71410_x().func_175602_ab().func_175023_a().func_178126_b().func_174951_a();
        // Every valid state of every block in the "ic2" namespace is checked, and a failure names
        // the block and the state.
        for (Block block : Block.field_149771_c)
            if (block.getRegistryName().func_110624_b().equals("ic2"))
                for (IBlockState state : block.func_176194_O().func_177619_a())
                    assertNotSame(missing, Minecraft.func_71410_x().func_175602_ab().func_175023_a().func_178125_b(state), block.getRegistryName() + " " + state);
        for (Item item : Item.field_150901_e)
            if (item.getRegistryName().func_110624_b().equals("ic2")) {
                List<ItemStack> stacks = new ArrayList<>();
                // Sub-items are gathered with no creative tab, and each stack is drawn on its own.
                item.func_150895_a(item, null, stacks);
                for (ItemStack stack : stacks)
                    assertNotSame(missing, drawn(stack), item.getRegistryName() + " " + stack.func_77960_j());
            }
    }

    @Test
    void aTexturedItemIsDrawnFlatWithItsSprite() {
        IBakedModel model = drawn(Ic2Items.cropStick.func_77946_l());
        assertTrue(model instanceof BasicItemModel);
        // The crop stick draws the first sprite of sheet "bc".
        assertSame(Ic2Icons.getTextures("bc")[0], model.func_188616_a(null, null, 0).get(0).func_187508_a());
        // a meta item's variant: its sprite on the sheet "meta"; a quantum piece: tinted
        assertSame(Ic2Icons.getTextures("meta")[Ic2Items.scrap.func_77960_j()], drawn(Ic2Items.scrap).func_188616_a(null, null, 0).get(0).func_187508_a());
        assertEquals(0, drawn(new ItemStack(Item.func_111206_d("ic2:quantum_head"))).func_188616_a(null, null, 0).get(0).func_178211_c());
    }

    @Test
    void aFluidIconIsDrawnWithItsFluidsStillSprite() {
        TextureAtlasSprite woodgas = atlas.func_110572_b("ic2:blocks/fluids/woodgas_still");
        IBakedModel model = drawn(ItemDisplayIcon.createWithFluidStack(IC2Fluid.getFluidStack("woodgas", 1000)));
        assertTrue(model instanceof FluidModel);
        List<BakedQuad> quads = model.func_188616_a(null, null, 0);
        // The fluid icon is six quads, starting with woodgas's still sprite.
        assertEquals(6, quads.size());
        assertSame(woodgas, quads.get(0).func_187508_a());
        // no fluid: water
        TextureAtlasSprite water = atlas.func_110572_b(FluidRegistry.WATER.getStill().toString());
        // A display icon with no fluid falls back to water's still sprite.
        assertSame(water, drawn(Ic2Items.fluidDisplay.func_77946_l()).func_188616_a(null, null, 0).get(0).func_187508_a());
        // An amount of 1 gives the same sprite as 1000, so the sprite does not depend on the
        // amount.
        assertSame(woodgas, drawn(ItemDisplayIcon.createWithFluidStack(IC2Fluid.getFluidStack("woodgas", 1))).func_188616_a(null, null, 0).get(0).func_187508_a());
    }
}
