// Stand-in for Minecraft 1.10.2 with Forge: PropertyInteger.
package net.minecraft.block.properties;

import com.google.common.collect.ImmutableSet;
import java.util.Collection;

public class PropertyInteger extends PropertyHelper<Integer> {
    private final ImmutableSet<Integer> allowedValues;

    /**
     * Unlike the game's, this accepts a min below 0 or a max not above min.
     */
    protected PropertyInteger(String name, int min, int max) {
        super(name);
        ImmutableSet.Builder<Integer> values = ImmutableSet.builder();
        for (int i = min; i <= max; i++) {
            values.add(i);
        }
        this.allowedValues = values.build();
    }

    public Collection<Integer> func_177700_c() { return allowedValues; }

    public static PropertyInteger func_177719_a(String name, int min, int max) {
        return new PropertyInteger(name, min, max);
    }
}
