// Stand-in for Minecraft 1.10.2 with Forge: ColorizerFoliage.
package net.minecraft.world;

public class ColorizerFoliage {
    public static int func_77469_b() { return 0x80A755; }
}
