/*
 * Holds a set of block sides, copied from the constructor's set, that can be walked in enum order
 * or in a fresh random order. It can also be turned into its complement. The constants give common
 * sets that machines use to choose which sides reach which slots.
 */
package ic2.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.util.EnumFacing;

/**
 * A set of sides.
 */
public class RotationList implements Iterable<EnumFacing> {
    public static final RotationList ALL = new RotationList(EnumSet.allOf(EnumFacing.class));
    public static final RotationList UP = new RotationList(EnumSet.of(EnumFacing.UP));
    public static final RotationList DOWN = new RotationList(EnumSet.of(EnumFacing.DOWN));
    public static final RotationList EAST = new RotationList(EnumSet.of(EnumFacing.EAST));
    public static final RotationList HORIZONTAL = new RotationList(EnumSet.of(EnumFacing.NORTH, EnumFacing.EAST, EnumFacing.SOUTH, EnumFacing.WEST));

    final EnumSet<EnumFacing> sides = EnumSet.noneOf(EnumFacing.class);

    public RotationList(Set<EnumFacing> sides) {
        // Because the sides are copied, later changes to the caller's set do not reach this list.
        this.sides.addAll(sides);
    }

    /**
     * Every side not in this list.
     */
    public RotationList getOppositeList() {
        // For UP this gives the five other sides; for ALL it gives an empty list.
        return new RotationList(EnumSet.complementOf(sides));
    }

    @Override
    public Iterator<EnumFacing> iterator() {
        return sides.iterator();
    }

    public Iterable<EnumFacing> getRandomIterator() {
        // A copy is shuffled with the shared IC2.random, so the list keeps its order and each call
        // can give a new order.
        List<EnumFacing> list = new ArrayList<EnumFacing>(sides);
        Collections.shuffle(list, IC2.random);
        return list;
    }
}
