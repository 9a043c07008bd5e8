// Stand-in for Minecraft 1.10.2 with Forge: EntityItem (a dropped stack lying in the world).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Unlike Minecraft, only the pickup delay changes each tick; the item never moves or despawns.
 */
public class EntityItem extends Entity {
    private final ItemStack stack;
    private int pickupDelay;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    public ItemStack func_92059_d() { return stack; }

    public void func_174867_a(int ticks) { this.pickupDelay = ticks; }

    public void func_174869_p() { this.pickupDelay = 10; }

    @Override
    public void func_70071_h_() {
        if (pickupDelay > 0) pickupDelay--;
    }
}
