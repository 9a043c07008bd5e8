/*
 * Every add path goes through add(T): the constructor calls addAll, which adds entry by entry.
 * Duplicates inside the given collection are dropped and the first one kept; contains uses equals.
 */
package ic2.core.util.helpers;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that refuses null and entries it already holds.
 */
public class FilteredList<T> extends ArrayList<T> {
    public FilteredList() {
    }

    public FilteredList(Collection<? extends T> list) {
        addAll(list);
    }

    @Override
    public boolean add(T e) {
        if (e == null || contains(e)) return false;
        return super.add(e);
    }

    @Override
    public void add(int index, T e) {
        // Unlike add(T), a refused entry is dropped without any signal.
        if (e != null && !contains(e)) super.add(index, e);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean changed = false;
        for (T e : c) changed |= add(e);
        return changed;
    }
}
