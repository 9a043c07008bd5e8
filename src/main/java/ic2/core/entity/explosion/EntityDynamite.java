/*
 * Moves lit dynamite one step a tick under drag and gravity until the next position is not air,
 * then leaves it where it is. Sticky dynamite can instead latch onto a living entity and follow
 * that entity's middle. In every state the fuse counts down each tick, and at zero the entity is
 * removed and an explosion of strength 1, with fire and smoke, goes off where it is.
 */
package ic2.core.entity.explosion;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Lit dynamite: thrown from its thrower's eyes (or lying where a dynamite block went off), it falls, stops at the
 * first block it meets (sticky dynamite also on an entity, and then moves with it) and explodes when its fuse burns down.
 */
public class EntityDynamite extends Entity {
    /**
     * Ticks left before the blast: 100 updates, five seconds at 20 ticks a second.
     */
    public int fuse = 100;
    boolean sticky, stuck;
    Entity stuckTo;
    ItemStack renderer;

    public EntityDynamite(World world, double x, double y, double z) {
        super(world);
        field_70130_N = field_70131_O = 0.5F;
        func_70107_b(x, y, z);
    }

    public EntityDynamite(World world, EntityLivingBase thrower) {
        this(world, thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v);
        double cos = Math.cos(Math.toRadians(thrower.field_70125_A));
        // Builds a unit direction from yaw and pitch: looking level with yaw 0 gives motion (0, 0,
        // 1), one block a tick along +z.
        field_70159_w = -Math.sin(Math.toRadians(thrower.field_70177_z)) * cos;
        field_70181_x = -Math.sin(Math.toRadians(thrower.field_70125_A));
        field_70179_y = Math.cos(Math.toRadians(thrower.field_70177_z)) * cos;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setRenderer(ItemStack stack) {
        renderer = stack;
    }

    @Override
    public void func_70071_h_() {
        if (stuckTo != null) {
            func_70107_b(stuckTo.field_70165_t, stuckTo.field_70163_u + stuckTo.field_70131_O / 2, stuckTo.field_70161_v);
        } else if (!stuck) {
            double x = field_70165_t + field_70159_w, y = field_70163_u + field_70181_x, z = field_70161_v + field_70179_y;
            if (!field_70170_p.func_175623_d(new BlockPos(x, y, z))) {
                stuck = true;
            } else {
                func_70107_b(x, y, z);
                field_70159_w *= 0.98D;
                // Two percent drag and 0.04 gravity each tick: starting from motionY 0, one tick
                // gives -0.04 and the next -0.0792.
                field_70181_x = field_70181_x * 0.98D - 0.04D;
                field_70179_y *= 0.98D;
                if (sticky) {
                    // Each living entity in its box is assigned in turn, so the last one found is
                    // the one it sticks to.
                    for (EntityLivingBase living : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ())) stuckTo = living;
                }
            }
        }
        if (--fuse <= 0) {
            func_70106_y();
            field_70170_p.func_72885_a(this, field_70165_t, field_70163_u, field_70161_v, 1.0F, true, true);
        }
    }
}
