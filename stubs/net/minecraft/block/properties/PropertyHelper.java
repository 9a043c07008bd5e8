// Stand-in for Minecraft 1.10.2 with Forge: PropertyHelper.
package net.minecraft.block.properties;

/**
 * Unlike the game's, there is no equals or hashCode, so properties compare by identity.
 */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    private final String name;

    protected PropertyHelper(String name) {
        this.name = name;
    }

    public String func_177701_a() { return name; }

    public String func_177702_a(T value) { return value.toString(); }

    @Override
    public String toString() { return name; }
}
