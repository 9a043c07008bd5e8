package ic2.core.inventory.gui;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.components.GuiComponent;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The screen that the mod's inventories open: a GuiIC2 made up of the components of its container.
 */
@SideOnly(Side.CLIENT)
public class GuiComponentContainer extends GuiIC2 {
    public GuiComponentContainer(ContainerIC2 container) {
        super(container);
        // Other containers open a screen with no components.
        if (container instanceof ContainerComponent) {
            ContainerComponent<?> owner = (ContainerComponent<?>) container;
            for (GuiComponent component : owner.getComponents()) addComponent(component);
            // Called after every component is added, so the hook sees them all.
            owner.onGuiLoaded(this);
        }
    }
}
