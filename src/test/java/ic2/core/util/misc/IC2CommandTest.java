/*
 * Drives the server command registered as "IC2" through its four sub-commands: CountEntities,
 * KillItems, KillEntities and RemoveTiles. It checks the console text each one returns, the tab
 * completion of sub-command names, entity names and tile ids, and the error messages for missing
 * arguments, unknown ids and a null world. StandInServer.command runs a command line against a
 * world and returns the reply text.
 */
package ic2.core.util.misc;

import static net.minecraftforge.fml.StandInServer.command;
import static org.junit.jupiter.api.Assertions.*;

import ic2.core.entity.explosion.EntityDynamite;

import java.util.Arrays;
import java.util.Collections;

import net.minecraft.command.ICommand;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class IC2CommandTest {
    /**
     * An empty tile type, mapped below under "ic2test:probe", so that RemoveTiles has an id that
     * matches only these tiles.
     */
    public static class Probe extends TileEntity {
    }

    /**
     * Sets a block state at pos first so the tile has a block under it, then attaches the given
     * tile at that position.
     */
    static void tile(World world, BlockPos pos, TileEntity tile) {
        world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        world.func_175690_a(pos, tile);
    }

    @Test
    void consoleRunsTheFourSubCommands() {
        StandInServer.boot();
        World world = StandInServer.newWorld();
        EntityItem item = new EntityItem(world, 0, 64, 0, null);
        EntityBoat boat = new EntityBoat(world);
        world.func_72838_d(item);
        world.func_72838_d(new EntityItem(world, 1, 64, 0, null));
        world.func_72838_d(boat);
        world.func_72838_d(new EntityDynamite(world, 2, 64, 0));

        // "Item" counts the two item entities and leaves out the boat and the dynamite. A full
        // class name counts every instance of that class, which here is all 4 entities.
        assertEquals("Entities Counted: 2", command(world, "IC2 CountEntities Item"));
        assertEquals("Entities Counted: 1", command(world, "IC2 CountEntities IC2.Dynamite"));
        assertEquals("Entities Counted: 4", command(world, "IC2 CountEntities net.minecraft.entity.Entity"));
        assertFalse(item.field_70128_L);
        // KillItems marks both items dead and leaves the boat alive.
        assertEquals("Entity Items Killed: 2", command(world, "IC2 KillItems"));
        assertTrue(item.field_70128_L);
        assertFalse(boat.field_70128_L);
        assertEquals("Entitys Killed: 1", command(world, "IC2 KillEntities IC2.Dynamite"));
        // One world tick clears the dead items and the dynamite from the loaded entity list, so
        // only the boat is left.
        world.tick();
        assertEquals(Collections.singletonList(boat), world.field_72996_f);
        assertEquals("Entitys Killed: 1", command(world, "IC2 KillEntities net.minecraft.entity.item.EntityBoat"));
        assertTrue(boat.field_70128_L);

        TileEntity.addMapping(Probe.class, "ic2test:probe");
        tile(world, new BlockPos(1, 2, 3), new Probe());
        tile(world, new BlockPos(4, 5, 6), new Probe());
        tile(world, new BlockPos(7, 8, 9), new TileEntityFurnace());
        // Only the two probe tiles match the id. The furnace remains as the single tile in the
        // world.
        assertEquals("Tiles Killed: 2", command(world, "IC2 RemoveTiles ic2test:probe"));
        assertEquals(1, world.field_147482_g.size());
        // An id with no matching tiles gives an empty reply, not "Tiles Killed: 0".
        assertEquals("", command(world, "IC2 RemoveTiles ic2test:none"));
    }

    @Test
    void tabCompletionOffersSubCommandsEntitiesAndTiles() {
        // The command is looked up by the name "IC2" in the server's command map. No boot happens
        // here, so this test depends on an earlier boot.
        ICommand ic2 = StandInServer.server().func_71187_D().func_71555_a().get("IC2");
        // Completion filters by prefix: "Kill" matches two sub-commands in this order. The
        // KillEntities argument "it" completes to "Item", so case is ignored.
        assertEquals(Arrays.asList("KillEntities", "KillItems"), ic2.func_184883_a(null, null, new String[] {"Kill"}, null));
        assertEquals(Arrays.asList("Item"), ic2.func_184883_a(null, null, new String[] {"KillEntities", "it"}, null));
        TileEntity.addMapping(TileEntityFurnace.class, "ic2test:furnace");
        // RemoveTiles completes tile registry ids, including one mapped after boot.
        assertEquals(Arrays.asList("ic2test:furnace"), ic2.func_184883_a(null, null, new String[] {"RemoveTiles", "ic2test:f"}, null));
    }

    @Test
    void wrongInputGetsItsMessage() {
        // Missing arguments produce their message both with no sub-command and with a sub-command
        // but no id.
        assertEquals("Arguments are needed!", command("IC2"));
        assertEquals("Arguments are needed!", command("IC2 KillEntities"));
        assertEquals("Invalid EntityID!", command("IC2 KillEntities NoSuchEntity"));
        // With a null world, each of the three world-bound sub-commands gives the same world
        // message.
        assertEquals("Command Sender Needs to be in a world", command(null, "IC2 KillItems"));
        assertEquals("Command Sender Needs to be in a world", command(null, "IC2 CountEntities Item"));
        assertEquals("Command Sender Needs to be in a world", command(null, "IC2 RemoveTiles Furnace"));
    }
}
