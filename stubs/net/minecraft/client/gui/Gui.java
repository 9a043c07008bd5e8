// Stand-in for Minecraft 1.10.2 with Forge: Gui (nothing is drawn).
package net.minecraft.client.gui;

public class Gui {
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }
}
