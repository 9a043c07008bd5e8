// Stand-in for Minecraft 1.10.2 with Forge: EntitySheep, only its fleece colours (no sheep are spawned).
package net.minecraft.entity.passive;

import net.minecraft.item.EnumDyeColor;

public class EntitySheep {
    /** The colour's red, green and blue, each 0..1. */
    public static float[] func_175513_a(EnumDyeColor color) {
        return new float[] {(color.rgb >> 16 & 255) / 255.0F, (color.rgb >> 8 & 255) / 255.0F, (color.rgb & 255) / 255.0F};
    }
}
