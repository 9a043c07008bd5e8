// Stand-in for Minecraft 1.10.2 with Forge: PropertyBool.
package net.minecraft.block.properties;

import com.google.common.collect.ImmutableSet;
import java.util.Collection;

public class PropertyBool extends PropertyHelper<Boolean> {
    private final ImmutableSet<Boolean> allowedValues = ImmutableSet.of(true, false);

    protected PropertyBool(String name) {
        super(name);
    }

    public Collection<Boolean> func_177700_c() { return allowedValues; }

    public static PropertyBool func_177716_a(String name) {
        return new PropertyBool(name);
    }
}
