/*
 * Gives every hook an empty default so that a subclass overrides only the hooks whose request it
 * lists, and tests the mouse against the box it was built with.
 */
package ic2.core.inventory.gui.components;

import ic2.core.inventory.gui.GuiIC2;
import ic2.core.util.math.Box2D;

import java.util.List;

import net.minecraft.client.gui.GuiButton;

/**
 * A part of a screen in its box; GuiIC2 calls only the hooks named in getNeededRequests.
 */
public abstract class GuiComponent {
    protected Box2D box;

    public GuiComponent(Box2D box) {
        this.box = box;
    }

    /**
     * Called for each component on every event GuiIC2 dispatches; a hook whose request is missing
     * here never runs, even if it is overridden.
     */
    public abstract List<ActionRequest> getNeededRequests();

    public void onGuiInit(GuiIC2 gui) {
    }

    public void onGuiTick(GuiIC2 gui) {
    }

    public void onButtonClick(GuiIC2 gui, GuiButton button) {
    }

    public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float partialTicks) {
    }

    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
    }

    public boolean isMouseOver(int mouseX, int mouseY) {
        return box.isInBox(mouseX, mouseY);
    }

    public boolean onMouseClick(GuiIC2 gui, int mouseX, int mouseY, int mouseButton) {
        // Returning true stops GuiIC2 from offering the click to later components.
        return false;
    }

    public void onToolTipCollecting(GuiIC2 gui, int mouseX, int mouseY, List<String> tooltips) {
    }

    public enum ActionRequest {
        GuiInit, GuiTick, ButtonNotify, BackgroundDraw, FrontgroundDraw, MouseClick, ToolTip;
    }
}
