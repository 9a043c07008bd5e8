// Stand-in for Minecraft 1.10.2 with Forge: IProperty.
package net.minecraft.block.properties;

public interface IProperty<T extends Comparable<T>> {
}
