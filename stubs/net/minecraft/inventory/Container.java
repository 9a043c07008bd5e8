// Stand-in for Minecraft 1.10.2 with Forge: Container.
package net.minecraft.inventory;

public abstract class Container {
}
