/*
 * Tracks block positions per world and per chunk, and now and then marks the chunks that hold them
 * as modified. addWatcher and removeWatcher maintain the world-to-chunk-to-positions maps. When a
 * world's first position arrives, its map is created and one ChunkTicker is scheduled for it. Maps
 * that become empty are dropped. Unload and unwatch events discard a chunk's entry. ChunkTicker
 * walks a world's map, marks each non-empty chunk and prunes the empty ones. All state lives in
 * the one static map that these methods share.
 */
package ic2.core.util.helpers;

import ic2.api.classic.util.IWorldTickCallback;
import ic2.core.IC2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class ChunkUpdater {

    /**
     * Keyed by world, then by chunk position; the inner maps keep insertion order, so the ticker
     * visits chunks in the order they were first watched.
     */
    static Map<World, Map<ChunkPos, ChunkMap>> chunkMaps = new HashMap<>();

    public static void onWorldUnloaded(World world) {
        // The world's entry is removed before its chunk sets are cleared, so the ticker finds no
        // map for that world afterwards.
        Map<ChunkPos, ChunkMap> map = chunkMaps.remove(world);
        if (map == null) return;
        for (ChunkMap value : map.values()) {
            value.clear();
        }
    }

    public static void onChunkUnload(Chunk chunk) {
        Map<ChunkPos, ChunkMap> chunks = chunkMaps.get(chunk.func_177412_p());
        if (chunks == null) return;
        // An empty chunk map left over for this world is dropped here without looking up the
        // chunk.
        if (chunks.isEmpty()) {
            chunkMaps.remove(chunk.func_177412_p());
            return;
        }
        // The chunk position is rebuilt from the chunk's coordinates so it matches the key that
        // addWatcher derived from a block position.
        ChunkMap map = chunks.remove(new ChunkPos(chunk.field_76635_g, chunk.field_76647_h));
        if (chunks.isEmpty()) {
            chunkMaps.remove(chunk.func_177412_p());
        }
        if (map != null) map.clear();
    }

    public static void onChunkUnWatched(Chunk chunk) {
        Map<ChunkPos, ChunkMap> chunks = chunkMaps.get(chunk.func_177412_p());
        if (chunks == null || chunks.isEmpty()) return;
        ChunkMap map = chunks.remove(new ChunkPos(chunk.field_76635_g, chunk.field_76647_h));
        // The chunk is marked as modified only when it was watched.
        if (map == null) return;
        chunk.func_76630_e();
    }


    public static void addWatcher(World world, BlockPos pos) {
        Map<ChunkPos, ChunkMap> chunks = chunkMaps.get(world);
        if (chunks == null) {
            chunks = new LinkedHashMap<>();
            chunkMaps.put(world, chunks);
            // A ticker is scheduled only when the world gets a fresh map, so a world whose map was
            // removed and then recreated gets another ticker.
            IC2.callbacks.addCallback(world, new ChunkTicker(), 600);
        }
        // ChunkPos(pos) maps a block to its chunk: block x 37, z -5 lands in chunk 2, -1.
        ChunkMap chunk = chunks.get(new ChunkPos(pos));
        if (chunk == null) {
            chunk = new ChunkMap();
            chunks.put(new ChunkPos(pos), chunk);
        }
        chunk.add(pos);
    }

    public static void removeWatcher(World world, BlockPos pos) {
        Map<ChunkPos, ChunkMap> chunks = chunkMaps.get(world);
        if (chunks == null) return;
        if (chunks.isEmpty()) {
            chunkMaps.remove(world);
            return;
        }
        ChunkMap map = chunks.get(new ChunkPos(pos));
        if (map == null) return;
        map.remove(pos);
        // Empty levels are pruned from the bottom up, so no chunk set stays empty and no world
        // entry stays empty.
        if (map.isEmpty()) {
            chunks.remove(new ChunkPos(pos));
            if (chunks.isEmpty()) {
                chunkMaps.remove(world);
            }
        }
    }

    public static class ChunkMap {

        protected Set<BlockPos> loadedTiles = new HashSet<>();

        public void add(BlockPos pos) {
            loadedTiles.add(pos);
        }

        public void remove(BlockPos pos) {
            loadedTiles.remove(pos);
        }

        public boolean isEmpty() {
            return loadedTiles.isEmpty();
        }

        public void clear() {
            loadedTiles.clear();
        }
    }

    public static class ChunkTicker implements IWorldTickCallback {

        @Override
        public ActionResult<Integer> tickCallback(World world) {
            try {
                Map<ChunkPos, ChunkMap> map = chunkMaps.get(world);
                if (map != null) {
                    Iterator<Map.Entry<ChunkPos, ChunkMap>> iter = map.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<ChunkPos, ChunkMap> entry = iter.next();
                        // Chunks whose positions were all removed are pruned through the iterator,
                        // which avoids a concurrent modification during the walk.
                        if (entry.getValue().isEmpty()) {
                            iter.remove();
                            continue;
                        }
                        ChunkPos chunk = entry.getKey();
                        // Fetches the chunk by its coordinates and marks it as modified; this is
                        // the only effect on each watched chunk.
                        world.func_72964_e(chunk.field_77276_a, chunk.field_77275_b).func_76630_e();
                    }

                    // PASS with 500 is returned while the world still has a map.
                    return new ActionResult(EnumActionResult.PASS, 500);
                }
            } catch (Exception e) {
                // Any exception during the walk yields FAIL with 0.
                return new ActionResult(EnumActionResult.FAIL, 0);
            }
            // Reached only when the world has no map, for example after it was unloaded or its
            // last position was removed.
            return new ActionResult(EnumActionResult.SUCCESS, 0);
        }

    }

}
