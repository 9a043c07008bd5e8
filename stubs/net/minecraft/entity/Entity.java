// Stand-in for Minecraft 1.10.2 with Forge: Entity.
package net.minecraft.entity;

public abstract class Entity {
}
