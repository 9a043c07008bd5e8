// Stand-in for Minecraft 1.10.2 with Forge: EntityEnderCrystal.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityEnderCrystal extends Entity {
    public EntityEnderCrystal(World world) {
        super(world);
    }
}
