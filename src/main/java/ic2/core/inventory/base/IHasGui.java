package ic2.core.inventory.base;

import ic2.core.inventory.container.ContainerIC2;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Something a player opens a screen on: the server side container and the client screen class.
 */
public interface IHasGui {
    ContainerIC2 getGuiContainer(EntityPlayer player);

    Class<? extends GuiScreen> getGuiClass(EntityPlayer player);

    /**
     * ContainerComponent calls this before the cursor stack is dropped.
     */
    void onGuiClosed(EntityPlayer player);

    /**
     * A false result closes the open screen.
     */
    boolean canInteractWith(EntityPlayer player);

    boolean hasGui(EntityPlayer player);
}
