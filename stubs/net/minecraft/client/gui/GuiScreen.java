// Stand-in for Minecraft 1.10.2 with Forge: GuiScreen. Modifier keys are read from the LWJGL keyboard; with no
// keyboard created (no window) none is held.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {

    private static boolean isDown(int left, int right) {
        return Keyboard.isCreated() && (Keyboard.isKeyDown(left) || Keyboard.isKeyDown(right));
    }

    public static boolean func_146271_m() {
        return isDown(Keyboard.KEY_LCONTROL, Keyboard.KEY_RCONTROL);
    }

    public static boolean func_146272_n() {
        return isDown(Keyboard.KEY_LSHIFT, Keyboard.KEY_RSHIFT);
    }

    public static boolean func_175283_s() {
        return isDown(Keyboard.KEY_LMENU, Keyboard.KEY_RMENU);
    }
}
