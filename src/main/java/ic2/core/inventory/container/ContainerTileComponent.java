package ic2.core.inventory.container;

import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The container of a screen opened on a holder (a machine): its slots come first, then the player's
 * inventory; the screen draws the components added here.
 */
public abstract class ContainerTileComponent<T extends IHasGui> extends ContainerComponent<T> {
    final List<GuiComponent> components = new ArrayList<GuiComponent>();

    public ContainerTileComponent(T tile) {
        super(tile);
    }

    public void addComponent(GuiComponent component) {
        components.add(component);
    }

    public List<GuiComponent> getComponents() {
        return components;
    }

    public abstract ResourceLocation getTexture();

    @SideOnly(Side.CLIENT)
    public void onGuiLoaded(GuiIC2 gui) {
    }
}
