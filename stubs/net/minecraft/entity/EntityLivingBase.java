// Stand-in for Minecraft 1.10.2 with Forge: EntityLivingBase.
package net.minecraft.entity;

public abstract class EntityLivingBase extends Entity {
}
