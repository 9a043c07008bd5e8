// Stand-in for Minecraft 1.10.2 with Forge: GuiContainer, a screen over a container; the slot under the mouse is
// whatever was last set as hovered (there is no mouse).
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    protected Slot field_147006_u;
    protected boolean field_147007_t;

    public GuiContainer(Container inventorySlots) {
    }

    public Slot getSlotUnderMouse() {
        return this.field_147006_u;
    }
}
