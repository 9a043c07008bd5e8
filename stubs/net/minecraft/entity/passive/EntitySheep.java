// Stand-in for Minecraft 1.10.2 with Forge: EntitySheep (only its fleece colours).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.world.World;

public class EntitySheep extends EntityLivingBase {
    public EntitySheep(World world) {
        super(world);
    }

    public static float[] func_175513_a(EnumDyeColor color) {
        return new float[] {(color.rgb >> 16 & 255) / 255.0F, (color.rgb >> 8 & 255) / 255.0F, (color.rgb & 255) / 255.0F};
    }
}
