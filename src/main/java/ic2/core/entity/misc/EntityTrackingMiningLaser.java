/*
 * Each tick, while target.field_70128_L is false, sets the laser's three motion fields to the unit
 * vector toward the target, aimed at its field_70163_u plus half its field_70131_O, then runs the
 * base laser's update with that direction.
 */
package ic2.core.entity.misc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/** A mining laser that turns toward its target each tick while the target lives. */
public class EntityTrackingMiningLaser extends EntityMiningLaser {
    final Entity target;

    public EntityTrackingMiningLaser(World world, EntityLivingBase owner, float power, float range, int blockBreaks, Entity target) {
        super(world, owner, power, range, blockBreaks, false);
        this.target = target;
    }

    @Override
    public void func_70071_h_() {
        if (!target.field_70128_L) {
            double dx = target.field_70165_t - field_70165_t, dy = target.field_70163_u + target.field_70131_O / 2 - field_70163_u, dz = target.field_70161_v - field_70161_v;
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Skips a zero distance, which would divide by zero; for example an offset of (3, 0,
            // 4) gives length 5 and motion (0.6, 0, 0.8).
            if (length > 0) {
                field_70159_w = dx / length;
                field_70181_x = dy / length;
                field_70179_y = dz / length;
            }
        }
        super.func_70071_h_();
    }
}
