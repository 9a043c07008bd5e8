// Stand-in for Minecraft 1.10.2 with Forge: IUnlistedProperty.
package net.minecraftforge.common.property;

public interface IUnlistedProperty<V> {
}
