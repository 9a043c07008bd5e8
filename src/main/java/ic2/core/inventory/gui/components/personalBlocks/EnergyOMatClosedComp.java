package ic2.core.inventory.gui.components.personalBlocks;

import ic2.core.block.personal.base.TileEntityPersonalTrade;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws the trade block's name at the top of the screen; the other trade screens' name components are this one.
 */
public class EnergyOMatClosedComp extends GuiComponent {
    TileEntityPersonalTrade tile;

    public EnergyOMatClosedComp(TileEntityPersonalTrade tile) {
        super(Ic2GuiComp.nullBox);
        this.tile = tile;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        // Only the foreground draw is requested. A subclass that adds buttons must list its own
        // requests, as the open screen does.
        return Arrays.asList(ActionRequest.FrontgroundDraw);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        // Uses the localized name so it follows the player's language. It is drawn at 8, 6 in the
        // same text colour the other components pass.
        gui.drawString(tile.getBlockName().getLocalized(), 8, 6, 4210752);
    }
}
