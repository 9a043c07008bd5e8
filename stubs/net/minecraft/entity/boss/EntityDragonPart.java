// Stand-in for Minecraft 1.10.2 with Forge: EntityDragonPart.
package net.minecraft.entity.boss;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityDragonPart extends Entity {
    public EntityDragonPart(World world) {
        super(world);
    }
}
