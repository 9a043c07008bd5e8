// Stand-in for Minecraft 1.10.2 with Forge: MathHelper.
package net.minecraft.util.math;

public class MathHelper {
    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }
}
