// Stand-in for Minecraft 1.10.2 with Forge: EntityItem.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class EntityItem extends Entity {
}
