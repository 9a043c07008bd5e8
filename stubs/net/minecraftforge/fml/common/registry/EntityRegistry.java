// Stand-in for Minecraft 1.10.2 with Forge: EntityRegistry, files a mod's entity in EntityList under "modid.name".
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraftforge.fml.common.Mod;

public class EntityRegistry {
    /** The id, tracking range, update frequency and velocity flag serve the host's client tracking, which the stand-in has not. */
    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        EntityList.func_75618_a(entityClass, mod.getClass().getAnnotation(Mod.class).modid() + "." + entityName);
    }
}
