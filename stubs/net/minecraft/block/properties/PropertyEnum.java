// Stand-in for Minecraft 1.10.2 with Forge: PropertyEnum.
package net.minecraft.block.properties;

import com.google.common.collect.ImmutableSet;
import java.util.Arrays;
import java.util.Collection;
import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T>> extends PropertyHelper<T> {
    private final ImmutableSet<T> allowedValues;

    protected PropertyEnum(String name, Collection<T> allowedValues) {
        super(name);
        this.allowedValues = ImmutableSet.copyOf(allowedValues);
    }

    public Collection<T> func_177700_c() { return allowedValues; }

    @Override
    public String func_177702_a(T value) {
        // Falls back to the lower-cased constant name; the game's PropertyEnum requires
        // IStringSerializable values and uses their own name.
        return value instanceof IStringSerializable ? ((IStringSerializable) value).func_176610_l() : value.name().toLowerCase();
    }

    public static <T extends Enum<T>> PropertyEnum<T> func_177709_a(String name, Class<T> clazz) {
        return new PropertyEnum<T>(name, Arrays.asList(clazz.getEnumConstants()));
    }
}
