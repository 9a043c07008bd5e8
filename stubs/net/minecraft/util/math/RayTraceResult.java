// Stand-in for Minecraft 1.10.2 with Forge: RayTraceResult.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public Type field_72313_a;
    public EnumFacing field_178784_b;
    public Entity field_72308_g;

    public RayTraceResult(Type type, EnumFacing side) {
        this.field_72313_a = type;
        this.field_178784_b = side;
    }

    public RayTraceResult(Entity entity) {
        this(Type.ENTITY, null);
        this.field_72308_g = entity;
    }

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
