// Stand-in for Minecraft 1.10.2 with Forge: GlStateManager (nothing is drawn).
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179144_i(int texture) {
    }
}
