/*
 * Exercises cables and cable luminators in a fresh world: stacks are used on blocks through
 * Use.on(), energy moves from a generator to a machine as the world ticks, and tile state is
 * checked after a write to and a read from NBT. lay() puts a cable on top of a block and returns
 * its tile. The first test lines up a generator, two painted cables and a machine, then repaints
 * one cable. The second shows which cables take a luminator, how many go on a face, and that its
 * light follows the energy passing through.
 */
package ic2.core.item.tool;

import static ic2.core.item.tool.Use.*;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.energy.tile.IEnergyConductorColored.WireColor;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.tile.TileEntityFuelGeneratorBase;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityMultipartLuminator;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** TOOL-14 and TOOL-15: cables placed and painted by item, carrying energy, and luminators put on them. */
class CablesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own world.
     */
    WorldServer world = StandInServer.newWorld();
    BlockPos pos = new BlockPos(0, 64, 0);

    /**
     * Using the held stack on the top face of the given block must succeed; the cable tile is then
     * read one block above it, and the cast fails if something else was placed there.
     */
    TileEntityCable lay(EntityPlayerMP player, BlockPos on) {
        assertEquals(EnumActionResult.SUCCESS, on(player, on, EnumFacing.UP));
        return (TileEntityCable) world.func_175625_s(on.func_177984_a());
    }

    @Test
    void cablesArePlacedPaintedAndCarryEnergyLosingTheirLoss() {
        EntityPlayerMP player = holding(world, StackUtil.copyWithSize(Ic2Items.insulatedIronCable, 4));
        // The painter in the off hand colours each cable as it is laid.
        player.func_184611_a(EnumHand.OFF_HAND, Ic2Items.painters[1].func_77946_l());
        // A row of four blocks at x 0 to 3 lies under the line of generator, cables and machine.
        for (int x = 0; x < 4; x++) world.func_175656_a(pos.func_177982_a(x, 0, 0), Blocks.field_150348_b.func_176223_P());
        TileEntityCable cable = lay(player, pos.func_177982_a(1, 0, 0));
        // The cable is insulated once and painted Red, the painter records one use, and the cable
        // stack drops from 4 to 3.
        assertEquals(1, cable.insulation);
        assertEquals(WireColor.Red, cable.cableColor);
        assertEquals(1, StackUtil.getNbtData(player.func_184592_cb()).func_74762_e("Uses"));
        assertEquals(3, player.func_184614_ca().field_77994_a);
        lay(player, pos.func_177982_a(2, 0, 0));
        // The generator at x 0 and the machine at x 3 sit at the cables' height, so energy has to
        // cross both cables.
        TileEntityFuelGeneratorBase generator = place(world, "ic2:generator", 4, pos.func_177982_a(0, 1, 0));
        TileEntityElecMachine machine = place(world, "ic2:machine_lv", 6, pos.func_177982_a(3, 1, 0));
        generator.storage = 1000;
        world.tick();
        int energy = machine.energy;
        assertTrue(energy > 0);
        // One more unit leaves the generator than reaches the machine: if the machine got 10,
        // storage reads 1000 - 10 - 1 = 989.
        assertEquals(1000 - energy - 1, generator.storage);
        // After the second cable is recoloured blue, a further tick adds nothing to the machine,
        // so no energy passes between the red and the blue cable.
        assertTrue(world.func_180495_p(pos.func_177982_a(2, 1, 0)).func_177230_c().recolorBlock(world, pos.func_177982_a(2, 1, 0), EnumFacing.UP, net.minecraft.item.EnumDyeColor.BLUE));
        world.tick();
        assertEquals(energy, machine.energy);
        // The painted cable still drops an item with the plain insulated cable's metadata, and a
        // tile read back from NBT keeps both that metadata and its Red colour.
        assertEquals(Ic2Items.insulatedIronCable.func_77952_i(), world.func_180495_p(pos.func_177982_a(1, 1, 0)).func_177230_c().getDrops(world, pos.func_177982_a(1, 1, 0), null, 0).get(0).func_77952_i());
        TileEntityCable loaded = new TileEntityCable();
        loaded.func_145839_a(cable.func_189515_b(new NBTTagCompound()));
        assertEquals(Ic2Items.insulatedIronCable.func_77952_i(), loaded.getAsItemMeta());
        assertEquals(WireColor.Red, loaded.cableColor);
    }

    @Test
    void luminatorsGoOnCablesOnePerFaceAndLightWhilePassingEnergyOn() {
        world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        EntityPlayerMP player = holding(world, Ic2Items.detectorCable.func_77946_l());
        lay(player, pos);
        ItemStack luminators = new ItemStack(Ic2States.luminatorMultipart.func_177230_c(), 3);
        player.func_184611_a(EnumHand.MAIN_HAND, luminators);
        // A detector cable does not take a luminator, so it is replaced by a gold cable painted
        // red.
        assertEquals(EnumActionResult.FAIL, on(player, pos.func_177984_a(), EnumFacing.NORTH));
        world.func_175656_a(pos.func_177984_a(), Blocks.field_150350_a.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.goldCable.func_77946_l());
        player.func_184611_a(EnumHand.OFF_HAND, Ic2Items.painters[1].func_77946_l());
        lay(player, pos);
        player.func_184611_a(EnumHand.MAIN_HAND, luminators);
        // On the gold cable the luminator turns the block into a multipart luminator tile that
        // keeps the cable and a lamp on the NORTH face.
        assertEquals(EnumActionResult.SUCCESS, on(player, pos.func_177984_a(), EnumFacing.NORTH));
        TileEntityMultipartLuminator luminator = (TileEntityMultipartLuminator) world.func_175625_s(pos.func_177984_a());
        assertTrue(luminator.cable.func_77969_a(Ic2Items.goldCable) && luminator.hasSide(EnumFacing.NORTH.func_176745_a()));
        // A second luminator on the same face fails, another face works, and two of the three
        // luminators are used up.
        assertEquals(EnumActionResult.FAIL, on(player, pos.func_177984_a(), EnumFacing.NORTH));
        assertEquals(EnumActionResult.SUCCESS, on(player, pos.func_177984_a(), EnumFacing.EAST));
        assertEquals(1, luminators.field_77994_a);
        TileEntityMultipartLuminator loaded = new TileEntityMultipartLuminator();
        loaded.func_145839_a(luminator.func_189515_b(new NBTTagCompound()));
        // After the NBT round trip the tile still has the gold cable, two lamps and the Red
        // colour.
        assertTrue(loaded.cable.func_77969_a(Ic2Items.goldCable) && loaded.getLampCount() == 2 && loaded.color == WireColor.Red);
        // With the generator and machine on either side, two ticks light the block to level 15
        // while the machine still fills; once the generator is empty, two more ticks bring the
        // light to 0.
        TileEntityFuelGeneratorBase generator = place(world, "ic2:generator", 4, pos.func_177982_a(-1, 1, 0));
        TileEntityElecMachine machine = place(world, "ic2:machine_lv", 6, pos.func_177982_a(1, 1, 0));
        generator.storage = 1000;
        tick(world, 2);
        assertTrue(luminator.lit && machine.energy > 0);
        assertEquals(15, world.func_175642_b(EnumSkyBlock.BLOCK, pos.func_177984_a()));
        generator.storage = 0;
        tick(world, 2);
        assertEquals(0, world.func_175642_b(EnumSkyBlock.BLOCK, pos.func_177984_a()));
    }
}
