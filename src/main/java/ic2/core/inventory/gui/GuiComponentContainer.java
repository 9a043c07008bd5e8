package ic2.core.inventory.gui;

import ic2.core.inventory.container.ContainerIC2;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The screen that the mod's inventories open: a GuiIC2 made up of the components it is given.
 */
@SideOnly(Side.CLIENT)
public class GuiComponentContainer extends GuiIC2 {
    public GuiComponentContainer(ContainerIC2 container) {
        super(container);
    }
}
