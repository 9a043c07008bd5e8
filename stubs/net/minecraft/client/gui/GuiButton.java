// Stand-in for Minecraft 1.10.2 with Forge: GuiButton.
package net.minecraft.client.gui;

public class GuiButton extends Gui {
    public int field_146127_k;

    public GuiButton(int buttonId, int x, int y, int width, int height, String buttonText) {
        this.field_146127_k = buttonId;
    }
}
