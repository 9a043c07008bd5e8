/*
 * Holds a screen's components and passes each screen event to them: for every event it walks the
 * components in the order they were added and calls a hook only on those whose getNeededRequests
 * list names that event. Buttons live in their own list, which initGui clears before the GuiInit
 * components register theirs, and getCastedButton finds them again by id. xOffset and yOffset are
 * added to text positions and subtracted from mouse positions for foreground drawing.
 */
package ic2.core.inventory.gui;

import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.util.math.Box2D;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The screen of the mod's containers: its buttons and components, the offset of its window and the
 * texture it draws from. Each component gets the calls it asked for in getNeededRequests.
 */
@SideOnly(Side.CLIENT)
public class GuiIC2 extends GuiContainer {
    public final List<GuiButton> buttons = new ArrayList<GuiButton>();
    public final List<GuiComponent> components = new ArrayList<GuiComponent>();
    public int xOffset, yOffset;
    /**
     * Until it is replaced, the texture object is a lambda whose single method returns 0 for its
     * texture id.
     */
    public ITextureObject texture = () -> 0;

    public GuiIC2(ContainerIC2 container) {
        super(container);
    }

    public boolean isSlotDragging() {
        return field_147007_t;
    }

    /** The height of the window; only drawing would use it, so it is not kept. */
    public void setMaxGuiY(int height) {
    }

    /** Where the player's inventory part of the window is drawn; drawing only. */
    public void setMCOffset(Box2D box) {
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void drawString(String text, int x, int y, int color) {
        Minecraft.func_71410_x().field_71466_p.func_78276_b(text, xOffset + x, yOffset + y, color);
    }

    public void registerButton(GuiButton button) {
        buttons.add(button);
    }

    public <T> T getCastedButton(int id, Class<T> type) {
        // Returns the first button with that id, or null when no button has it; a button of
        // another type makes the cast throw ClassCastException.
        for (GuiButton button : buttons) if (button.field_146127_k == id) return type.cast(button);
        return null;
    }

    public RenderItem getRenderItem() {
        return Minecraft.func_71410_x().func_175599_af();
    }

    public void setZLevel(float z) {
    }

    public ITextureObject getTextureObject() {
        return texture;
    }

    public void addComponent(GuiComponent component) {
        components.add(component);
    }

    public void initGui() {
        // Clearing first keeps buttons from piling up when init runs again.
        buttons.clear();
        for (GuiComponent comp : components) if (comp.getNeededRequests().contains(GuiComponent.ActionRequest.GuiInit)) comp.onGuiInit(this);
    }

    public void updateScreen() {
        for (GuiComponent comp : components) if (comp.getNeededRequests().contains(GuiComponent.ActionRequest.GuiTick)) comp.onGuiTick(this);
    }

    public void actionPerformed(GuiButton button) {
        for (GuiComponent comp : components) if (comp.getNeededRequests().contains(GuiComponent.ActionRequest.ButtonNotify)) comp.onButtonClick(this, button);
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (GuiComponent comp : components) if (comp.getNeededRequests().contains(GuiComponent.ActionRequest.BackgroundDraw)) comp.drawBackground(this, mouseX, mouseY, partialTicks);
        // Background hooks get raw mouse coordinates, while foreground hooks get the coordinates
        // minus the window offset; for example, mouse x 150 with xOffset 100 reaches
        // drawFrontground as 50.
        for (GuiComponent comp : components) if (comp.getNeededRequests().contains(GuiComponent.ActionRequest.FrontgroundDraw)) comp.drawFrontground(this, mouseX - xOffset, mouseY - yOffset);
    }

    /**
     * Mouse positions are relative to the window; the first component that takes the click ends it.
     */
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        for (GuiComponent comp : components) {
            // A component is asked only if it listens for clicks and the point lies in its box;
            // one that returns false lets later components try.
            if (comp.getNeededRequests().contains(GuiComponent.ActionRequest.MouseClick) && comp.isMouseOver(mouseX, mouseY) && comp.onMouseClick(this, mouseX, mouseY, mouseButton)) return true;
        }
        return false;
    }

    public List<String> getToolTips(int mouseX, int mouseY) {
        List<String> tooltips = new ArrayList<String>();
        for (GuiComponent comp : components) {
            // Every listening component under the mouse adds its lines to one shared list, in
            // component order.
            if (comp.getNeededRequests().contains(GuiComponent.ActionRequest.ToolTip) && comp.isMouseOver(mouseX, mouseY)) comp.onToolTipCollecting(this, mouseX, mouseY, tooltips);
        }
        return tooltips;
    }
}
