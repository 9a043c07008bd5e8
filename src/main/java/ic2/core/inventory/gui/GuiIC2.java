package ic2.core.inventory.gui;

import ic2.core.inventory.container.ContainerIC2;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The screen of the mod's containers.
 */
@SideOnly(Side.CLIENT)
public class GuiIC2 extends GuiContainer {
    public GuiIC2(ContainerIC2 container) {
        super(container);
    }

    public boolean isSlotDragging() {
        return field_147007_t;
    }
}
