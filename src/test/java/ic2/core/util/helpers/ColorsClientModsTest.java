/*
 * Checks the colour handlers the client registers for the mod's blocks and items. Rubber leaves
 * use the foliage colour. A textured wall and a cable both show a copied face with its tint. A
 * luminator is tinted by its wire colour and its glass, and items take their colours from stack
 * NBT or armour dye. Each test calls StandInServer.boot() before reading the handlers from the
 * client instance, because the handlers are in place only after that call.
 */
package ic2.core.util.helpers;

import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.energy.tile.IEnergyConductorColored.WireColor;
import ic2.core.block.base.util.TextureCopyStorage.TextureEntry;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityLuminator;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import net.minecraft.block.Block;
import java.util.List;

import net.minecraft.block.BlockStainedGlass;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ColorizerFoliage;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class ColorsClientModsTest {

    @Test
    void blocksAreTintedByTheirLeavesTilesAndCopiedFaces() {
        StandInServer.boot();
        BlockColors colors = Minecraft.func_71410_x().func_184125_al();
        // A null world and position with tint index 0 must still give the fixed foliage colour, so
        // the leaves handler cannot depend on a world lookup.
        assertEquals(ColorizerFoliage.func_77469_b(), colors.func_186724_a(Block.func_149684_b("ic2:rubber_leaves").func_176223_P(), null, null, 0));

        WorldServer world = StandInServer.newWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.func_175656_a(pos, Ic2States.texturedWall);
        world.func_175656_a(pos.func_177977_b(), Ic2States.copperCable);
        // The assertions below expect tint index 102 to give 0xABCDEF, the third value of this
        // array. Index 103 is one past the end of the array and must give -1.
        TextureEntry copied = new TextureEntry(Ic2States.cfWallBlack, new int[] { 1, 2, 0xABCDEF });
        ((TileEntityTexturedWall) world.func_175625_s(pos)).storage.setEntry(2, copied);
        ((TileEntityCable) world.func_175625_s(pos.func_177977_b())).storage.setEntry(2, copied);
        BlockModelShapes shapes = Minecraft.func_71410_x().func_175602_ab().func_175023_a();
        // The reference sprite is the first north quad of the Ic2States.cfWallBlack model's own
        // look, and both copied faces must reuse that exact sprite.
        TextureAtlasSprite look = shapes.func_178125_b(Ic2States.cfWallBlack).func_188616_a(Ic2States.cfWallBlack, EnumFacing.NORTH, 0).get(0).func_187508_a();
        // the textured wall and the cable draw their copied north face, tinted by IC2Colors from its colours
        for (BlockPos at : new BlockPos[] { pos, pos.func_177977_b() }) {
            IBlockState state = world.func_180495_p(at);
            // The model receives the extended state built for this position, so the quads it
            // returns can depend on the tile stored there.
            List<BakedQuad> north = shapes.func_178125_b(state).func_188616_a(state.func_177230_c().getExtendedState(state, world, at), EnumFacing.NORTH, 0);
            assertSame(look, north.get(0).func_187508_a());
            assertEquals(0xABCDEF, colors.func_186724_a(state, world, at, 102));
            assertEquals(-1, colors.func_186724_a(state, world, at, 103));
        }

        BlockPos lamp = pos.func_177984_a();
        world.func_175656_a(lamp, Ic2States.luminatorMultipart);
        TileEntityLuminator luminator = (TileEntityLuminator) world.func_175625_s(lamp);
        luminator.color = WireColor.Red;
        // Tint index 100 is the wire: the Red wire colour must give the vanilla dye colour value
        // for RED.
        assertEquals(ItemDye.field_150922_c[EnumDyeColor.RED.func_176767_b()], colors.func_186724_a(Ic2States.luminatorMultipart, world, lamp, 100));
        // its wire's six quads carry that tint index
        assertEquals(6, shapes.func_178125_b(Ic2States.luminatorMultipart).func_188616_a(Ic2States.luminatorMultipart, null, 0).stream().filter(quad -> quad.func_178211_c() == 100).count());
        // Tint index 0 gives -1 while the luminator has no glass set.
        assertEquals(-1, colors.func_186724_a(Ic2States.luminatorMultipart, world, lamp, 0));
        // The glass colour comes from the stained glass colour property. With BLUE set, tint index
        // 0 must return the blue dye value.
        luminator.glass = new BlockStainedGlass(Material.field_151592_s).func_176223_P().func_177226_a(BlockStainedGlass.field_176547_a, EnumDyeColor.BLUE);
        assertEquals(ItemDye.field_150922_c[EnumDyeColor.BLUE.func_176767_b()], colors.func_186724_a(Ic2States.luminatorMultipart, world, lamp, 0));
    }

    @Test
    void itemsAreTintedByTheirCopiedColoursAndDye() {
        StandInServer.boot();
        ItemColors colors = Minecraft.func_71410_x().getItemColors();
        assertEquals(ColorizerFoliage.func_77469_b(), colors.func_186728_a(Ic2Items.rubberLeaves.func_77946_l(), 0));
        ItemStack obscurator = Ic2Items.obscurator.func_77946_l();
        // A "Colors" int array with a single value is written into the stack's NBT, created if
        // absent.
        StackUtil.getOrCreateNbtData(obscurator).func_74783_a("Colors", new int[] { 0x123456 });
        assertEquals(0x123456, colors.func_186728_a(obscurator, 0));
        // Layer 1 does not read the one-element array; it gives a fixed colour.
        assertEquals(0xA06540, colors.func_186728_a(obscurator, 1));
        ItemStack helmet = new ItemStack(Item.func_111206_d("ic2:quantum_head"));
        // The quantum helmet has no tint (-1) until the armour dye call stores 0x00FF00.
        assertEquals(-1, colors.func_186728_a(helmet, 0));
        ((ItemArmor) helmet.func_77973_b()).func_82813_b(helmet, 0x00FF00);
        assertEquals(0x00FF00, colors.func_186728_a(helmet, 0));
        // The crop stick gives -1 for layer 0.
        assertEquals(-1, colors.func_186728_a(Ic2Items.cropStick.func_77946_l(), 0));
    }
}
