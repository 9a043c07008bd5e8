// Stand-in for Minecraft 1.10.2 with Forge: Cartesian.
package net.minecraft.util.math;

import java.util.ArrayList;
import java.util.List;

public class Cartesian {
    /**
     * Every combination is built up front here, unlike the game, which yields the combinations
     * lazily from an iterator.
     */
    public static <T> Iterable<List<T>> func_179321_a(Iterable<? extends Iterable<? extends T>> sets) {
        List<List<T>> result = new ArrayList<List<T>>();
        result.add(new ArrayList<T>());
        for (Iterable<? extends T> set : sets) {
            List<List<T>> next = new ArrayList<List<T>>();
            for (List<T> prefix : result) {
                for (T value : set) {
                    List<T> list = new ArrayList<T>(prefix);
                    list.add(value);
                    next.add(list);
                }
            }
            result = next;
        }
        return result;
    }
}
