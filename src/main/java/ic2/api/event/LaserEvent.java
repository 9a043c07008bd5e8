/*
 * Carries the details of a mining laser shot as an event. The world, the shot entity and its owner
 * are fixed fields, while range, power, block break count and the explosive and smelt flags are
 * public mutable fields. LaserShootEvent adds the laser item stack and can be cancelled.
 */
package ic2.api.event;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Events of a mining laser shot. */
public class LaserEvent extends Event {
    public final World world;
    public final Entity lasershot;
    public final EntityLivingBase owner;
    /**
     * These and the fields below are not final, so any handler of the event can reassign them.
     */
    public float range, power;
    public int blockBreaks;
    public boolean explosive, smelt;

    public LaserEvent(World world, Entity lasershot, EntityLivingBase owner, float range, float power, int blockBreaks, boolean explosive, boolean smelt) {
        this.world = world;
        this.lasershot = lasershot;
        this.owner = owner;
        this.range = range;
        this.power = power;
        this.blockBreaks = blockBreaks;
        this.explosive = explosive;
        this.smelt = smelt;
    }

    /** A laser is about to be shot from the stack; cancel to keep it from being spawned. */
    @Cancelable
    public static class LaserShootEvent extends LaserEvent {
        public final ItemStack laserItem;

        public LaserShootEvent(World world, Entity lasershot, EntityLivingBase owner, float range, float power, int blockBreaks, boolean explosive, boolean smelt, ItemStack laserItem) {
            super(world, lasershot, owner, range, power, blockBreaks, explosive, smelt);
            this.laserItem = laserItem;
        }
    }
}
