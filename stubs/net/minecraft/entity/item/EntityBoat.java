// Stand-in for Minecraft 1.10.2 with Forge: EntityBoat.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityBoat extends Entity {
    public EntityBoat(World world) {
        super(world);
    }

    public enum Type {
        /**
         * Only oak; Minecraft lists six woods.
         */
        OAK
    }
}
