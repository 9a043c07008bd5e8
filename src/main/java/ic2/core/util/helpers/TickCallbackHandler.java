/*
 * addCallback queues an Entry for each world. On the END phase of that world's tick, onWorldTick
 * lowers each entry's delay and runs the callback once it reaches 0 or below. A PASS result
 * re-arms the entry with the result's value as its new delay; any other result removes it.
 */
package ic2.core.util.helpers;

import ic2.api.classic.util.IWorldTickCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * IC2.callbacks: a queue of delayed work per world, counted down by the world's tick.
 */
public class TickCallbackHandler {

    /**
     * Keyed by the World object; a list is made on the first add and the map never drops it.
     */
    Map<World, List<Entry>> callbacks = new HashMap<>();

    public void addCallback(World world, IWorldTickCallback callback, int delay) {
        List<Entry> list = callbacks.get(world);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(world, list);
        }
        list.add(new Entry(callback, delay));
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        List<Entry> list = callbacks.get(event.world);
        if (event.phase != TickEvent.Phase.END || list == null) {
            return;
        }
        // Loops over a copy, so entries can be removed, or added by a callback, while the loop
        // runs.
        for (Entry entry : new ArrayList<>(list)) {
            // The decrement comes first: delay 3 runs on the third END tick, and delay 1, 0 or
            // below runs on the next one.
            if (--entry.delay > 0) {
                continue;
            }
            ActionResult<Integer> result = entry.callback.tickCallback(event.world);
            if (result.func_188397_a() == EnumActionResult.PASS) {
                entry.delay = result.func_188398_b();
            } else {
                list.remove(entry);
            }
        }
    }

    static class Entry {
        IWorldTickCallback callback;
        int delay;

        Entry(IWorldTickCallback callback, int delay) {
            this.callback = callback;
            this.delay = delay;
        }
    }
}
