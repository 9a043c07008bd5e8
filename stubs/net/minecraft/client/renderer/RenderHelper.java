// Stand-in for Minecraft 1.10.2 with Forge: RenderHelper (nothing is drawn).
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74518_a() {
    }

    public static void func_74520_c() {
    }
}
