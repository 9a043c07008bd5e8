/*
 * Drives a world forward with the tick helper and checks two timed mechanisms: callbacks added to
 * IC2.callbacks, and ChunkUpdater, which sets a flag on the chunks of watched positions. The
 * callback test records the world time of each run, and the chunk tests read and reset the chunk's
 * field_76643_l flag between runs of ticks. The last test gives the ticker a world whose chunk
 * lookup throws.
 */
package ic2.core.platform;

import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.util.helpers.ChunkUpdater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class TickCallbacksTest {

    @Test
    void callbacksRunAfterTheirDelayAndAgainWhilePassing() {
        World world = StandInServer.newWorld();
        List<Long> runs = new ArrayList<>();
        // The callback logs the world time; PASS with 4 asks to run again 4 ticks later, and
        // SUCCESS on the third run stops it.
        IC2.callbacks.addCallback(world, w -> {
            runs.add(w.func_82737_E());
            return new ActionResult<>(runs.size() < 3 ? EnumActionResult.PASS : EnumActionResult.SUCCESS, 4);
        }, 2);
        tick(world, 20);
        // First run after the delay of 2, then every 4 ticks, 6 and 10; nothing at 14, since the
        // third run returned SUCCESS.
        assertEquals(Arrays.asList(2L, 6L, 10L), runs);
    }

    @Test
    void watchedChunksAreMarkedModifiedUntilUnwatched() {
        World world = StandInServer.newWorld();
        // x = 17 and z = 5 lie in chunk (1, 0), because 17 / 16 = 1 and 5 / 16 = 0, which is the
        // chunk read below.
        BlockPos pos = new BlockPos(17, 64, 5);
        ChunkUpdater.addWatcher(world, pos);
        Chunk chunk = world.func_72964_e(1, 0);
        // The first mark comes only on the 600th tick after the watcher is added.
        tick(world, 599);
        assertFalse(chunk.field_76643_l);
        tick(world, 1);
        assertTrue(chunk.field_76643_l);
        chunk.field_76643_l = false;
        // After the flag is cleared, a further 500 ticks set it again.
        tick(world, 500);
        assertTrue(chunk.field_76643_l);

        ChunkUpdater.removeWatcher(world, pos);
        chunk.field_76643_l = false;
        tick(world, 500);
        ChunkUpdater.addWatcher(world, pos);
        // Neither the 500 ticks without a watcher nor the 599 ticks after re-adding it set the
        // flag, so re-adding starts the 600-tick wait again.
        tick(world, 599);
        assertFalse(chunk.field_76643_l);
        tick(world, 1);
        assertTrue(chunk.field_76643_l);

        Chunk unknown = world.func_72964_e(3, 3);
        // Unwatching a chunk with no watcher leaves its flag alone, while unwatching a watched
        // chunk sets it.
        ChunkUpdater.onChunkUnWatched(unknown);
        assertFalse(unknown.field_76643_l);
        chunk.field_76643_l = false;
        ChunkUpdater.onChunkUnWatched(chunk);
        assertTrue(chunk.field_76643_l);
    }

    @Test
    void aFailingChunkLookupEndsTheTicker() {
        // Every chunk lookup in this world throws.
        World broken = new WorldServer(StandInServer.server(), 0) {
            @Override
            public Chunk func_72964_e(int x, int z) {
                throw new IllegalStateException();
            }
        };
        ChunkUpdater.addWatcher(broken, BlockPos.field_177992_a);
        // The ticker reports FAIL instead of letting the exception escape.
        assertEquals(EnumActionResult.FAIL, new ChunkUpdater.ChunkTicker().tickCallback(broken).func_188397_a());
    }
}
