// Stand-in for Minecraft 1.10.2 with Forge: EntityList.
package net.minecraft.entity;

public class EntityList {
}
